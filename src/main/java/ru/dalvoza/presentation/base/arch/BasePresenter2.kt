package ru.dalvoza.presentation.base.arch

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

abstract class BasePresenter2<E, VM> : Presenter<E, VM> {

    /**
     * PublishRelay caches nothing, so view models emitted before subscription are lost.
     */
    protected val viewModels = PublishRelay.create<VM>()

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
}
