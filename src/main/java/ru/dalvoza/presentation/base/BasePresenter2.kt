/*
 * Base for presenters that get their view after construction and collect Rx subscriptions in one
 * CompositeDisposable, which stop() empties.
 */
package ru.dalvoza.presentation.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter2<V : BaseView> : LifecyclePresenter {
    lateinit var view: V

    val disposables = CompositeDisposable()

    fun CompositeDisposable.addDisposable(disposable: Disposable) {
        this@BasePresenter2.disposables.add(disposable)
    }

    /**
     * Adds [disposable] to [disposables]; callers pass this presenter's own disposables.
     */
    @JvmName("addDisposableTo")
    fun addDisposable(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * clear() disposes every held subscription but leaves the container usable for later
     * additions.
     */
    override fun stop() {
        disposables.clear()
    }
}
