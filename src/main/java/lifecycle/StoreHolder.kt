package lifecycle

import com.arkivanov.essenty.instancekeeper.InstanceKeeper as ComponentLifecycle
import io.reactivex.disposables.CompositeDisposable as DisposableStore

/**
 * Disposes everything in the store once the component is destroyed.
 */
class StoreHolder : ComponentLifecycle.Instance {
    val store = DisposableStore()

    override fun onDestroy() {
        store.dispose()
    }
}
