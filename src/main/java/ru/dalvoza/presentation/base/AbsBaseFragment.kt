/*
 * Defers work and incoming results until the fragment can handle them: runWhenVisible runs an
 * action at once or stores it while hidden, and runWhenResumed hands it to the host activity's
 * resume queue. onFragmentResult picks one of these paths by visibility and publishes through a
 * relay read by subscribeToResult. onHiddenChanged mirrors hide and show into its own lifecycle
 * state and notifies visibility listeners.
 */
package ru.dalvoza.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.navigation.RootCommand
import app.navigation.RootCommandProvider as RouterProvider
import app.fragment.FragmentResultDispatcher
import app.fragment.FragmentResultListener

@Suppress("unused")
abstract class AbsBaseFragment<P : LifecyclePresenter> : Fragment, LifecycleObservable, FragmentResultListener {
    /**
     * Fragment act as it's own lifecycle in addition to host activity's lifecycle.
     */
    private val hiddenAwareLifecycle: LifecycleStateTracker = LifecycleStateTracker(this)
    private val onHiddenFragmentActions by lazy { mutableListOf<HiddenAction>() }
    /**
     * Main-looper handler, so posted work runs on the UI thread; its queue is cleared in
     * onDestroyView.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val hiddenObservers by lazy { ArrayList<VisibilityListener>() }
    lateinit var presenter: P
    private val resultSubject = PublishRelay.create<Pair<Int, Intent>>()

    class HiddenAction(val action: () -> Unit) {
        val consumed: Boolean = false
    }

    constructor() : super()
    constructor(id: Int) : super(id)

    /**
     * A shown fragment runs the action synchronously on the caller's thread; a hidden one only
     * stores it, for whatever consumes hiddenFragmentActions.
     */
    fun runWhenVisible(action: () -> Unit) {
        val hiddenAction = HiddenAction(action)
        if (!isHidden) {
            action()
        } else {
            onHiddenFragmentActions.add(hiddenAction)
        }
    }

    /**
     * If the host is not a BaseNoDaggerActivity, the action is neither run nor queued.
     */
    fun runWhenResumed(action: Runnable) {
        (activity as? BaseNoDaggerActivity)?.let { activity ->
            if (activity.resumed) {
                action.run()
            } else {
                activity.resumeFragmentActions.add(action)
            }
        }
    }

    fun findRouter(): RootCommand {
        // A parent fragment that is a provider wins; otherwise the activity cast throws
        // ClassCastException when the activity is not one.
        val provider = parentFragment as? RouterProvider ?: activity as RouterProvider
        return provider.root()
    }

    val hiddenFragmentActions: MutableList<HiddenAction>
        get() = onHiddenFragmentActions

    fun subscribeToResult(): Observable<Intent> {
        // Only results whose request code is 100 pass; all other codes are dropped from this
        // stream.
        return resultSubject.filter { it.first == 100 }.map { it.second }
    }

    /**
     * A result arriving while hidden waits in the hidden-action list; one arriving when neither
     * visible nor hidden waits for the activity's next onResumeFragments.
     */
    override fun onFragmentResult(requestCode: Int, data: Intent) {
        if (isVisible) {
            resultSubject.accept(Pair(requestCode, data))
        } else if (isHidden) {
            runWhenVisible {
                resultSubject.accept(Pair(requestCode, data))
            }
        } else {
            runWhenResumed { resultSubject.accept(Pair(requestCode, data)) }
        }
    }

    open fun root(): RootCommand {
        return findRouter()
    }

    override fun addObserver(observer: FunctionalVisibilityListener) {
        hiddenObservers.add(observer)
    }

    override fun removeObserver(observer: FunctionalVisibilityListener) {
        hiddenObservers.remove(observer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without an assigned presenter no view is bound; a presenter that is a BasePresenter2 gets
        // this fragment as its view.
        if (!::presenter.isInitialized) return

        @Suppress("UNCHECKED_CAST")
        val basePresenter = presenter as? BasePresenter2<BaseView> ?: return
        (this as? BaseView)?.let { basePresenter.view = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so results can reach this fragment only between the
        // two calls.
        FragmentResultDispatcher.register(this)
    }

    override fun onDestroy() {
        FragmentResultDispatcher.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dropping every queued callback first keeps posted pending-action work from running after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        if (::presenter.isInitialized) presenter.stop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragment act as it's own lifecycle in addition to activity's lifecycle
        hiddenAwareLifecycle.currentState = if (hidden) Lifecycle.State.CREATED else Lifecycle.State.RESUMED

        // Handle pending actions
        handler.post(PendingActionRunner(this, hidden))

        // Handle fragment visibility subscription
        for (listener in hiddenObservers) {
            listener.onVisibilityChanged(hidden)
        }
    }

    private var injectWithDaggerAndroid = true
}

