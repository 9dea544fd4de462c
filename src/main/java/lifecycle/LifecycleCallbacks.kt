/*
 * Ties a CompositeDisposable to an Essenty lifecycle. Every callback except onDestroy does
 * nothing, and onDestroy disposes the store.
 */
package lifecycle

import com.arkivanov.essenty.lifecycle.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LifecycleCallbacks(
    store: CompositeDisposable,
) : Lifecycle.Callbacks {
    /**
     * Typed only as Disposable, so this property allows disposing but not adding.
     */
    val store: Disposable = store

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {
        store.dispose()
    }
}
