package ru.dalvoza.presentation.base.arch

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver

abstract class BasePresenter2<E, VM>(val flags: Int = 0) : Presenter<E, VM>, ArchPresenter {

    /**
     * PublishRelay caches nothing, so view models emitted before subscription are lost.
     */
    val viewModels = PublishRelay.create<VM>()

    protected val disposables = CompositeDisposable()

    override fun subscribe(observer: Observer<in VM>) {
        viewModels.subscribe(observer)
    }

    /**
     * Tracked subscriptions are disposed by stop.
     */
    protected fun ConsumerSingleObserver<*>.addTo() {
        disposables.add(this)
    }

    override fun stop() {
        disposables.clear()
    }

    /** A view event goes to [handleEvent]. */
    override fun accept(event: E) = handleEvent(event)

    /** Handles a view event; by default hands it to [onEvent]. */
    open fun handleEvent(event: E) = onEvent(event)

    /** Handles a view event; presenters override this or [handleEvent]. */
    open fun onEvent(event: E) = Unit

    /** Tracks [disposable]; stop disposes it. */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun Disposable.addTo() {
        disposables.add(this)
    }

    protected fun Disposable.unsubscribeOnDestroy() {
        disposables.add(this)
    }

    /** The presenter's saved state, under the names presenters declare it. */
    open val state: StateHolder<*, *>? get() = null

    open val stateSaver: StateHolder<*, *>? get() = null

    @Suppress("UNCHECKED_CAST")
    open fun obtainStateSaver(): StateHolder<Any, Any>? = (state ?: stateSaver) as StateHolder<Any, Any>?

    override val stateHolder: StateHolder<Any, Any>? get() = obtainStateSaver()
}
