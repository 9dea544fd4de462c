/*
 * Keeps a store in an instance keeper and disposes it when the keeper destroys this holder.
 */
package viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store

class StoreHolder<T : Store<*, *, *>>(val store: T) : InstanceKeeper.Instance {

    override fun onDestroy() {
        store.dispose()
    }
}
