/*
 * Keeps a CompositeDisposable in an instance keeper and disposes it when the keeper destroys the
 * instance.
 */
package lifecycle

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import io.reactivex.disposables.CompositeDisposable

class StoreHolder : InstanceKeeper.Instance {
    val store = CompositeDisposable()

    override fun onDestroy() {
        store.dispose()
    }
}
