package viewmodel

import lifecycle.ComponentLifecycle
import store.Store

/**
 * Wraps a store so the lifecycle's destroy callback clears it.
 */
class StoreHolder<T : Store<*, *, *>>(val store: T) : ComponentLifecycle.DestroyListener {

    override fun onDestroy() {
        store.clear()
    }
}
