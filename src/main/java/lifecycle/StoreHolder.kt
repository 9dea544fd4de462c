package lifecycle

import disposable.ComponentLifecycle
import disposable.DisposableStore

/**
 * Disposes everything in the store once the component is destroyed.
 */
class StoreHolder : ComponentLifecycle.DestroyListener {
    val store = DisposableStore()

    override fun onDestroy() {
        store.dispose()
    }
}
