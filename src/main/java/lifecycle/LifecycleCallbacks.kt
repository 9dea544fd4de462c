package lifecycle

import com.arkivanov.essenty.lifecycle.Lifecycle
import io.reactivex.disposables.CompositeDisposable as DisposableStore
import io.reactivex.disposables.Disposable as DisposableHandle

/**
 * Only onDestroy does anything: it disposes the store. Other lifecycle events are ignored.
 */
class LifecycleCallbacks(
    store: DisposableStore,
) : Lifecycle.Callbacks {
    val store: DisposableHandle = store

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {
        store.dispose()
    }
}
