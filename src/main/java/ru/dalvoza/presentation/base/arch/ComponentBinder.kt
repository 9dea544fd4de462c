/*
 * Connects a view and presenter both ways: view events feed the presenter, and its view models
 * feed the view. Clearing the disposables ends both links and calls the view's onDestroy.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import ru.dalvoza.presentation.problem.ProblemViewComponentImpl

class ComponentBinder {

    val disposables = CompositeDisposable()

    val presenters = mutableListOf<BasePresenter2<*, *>>()

    @Suppress("UNCHECKED_CAST")
    fun ProblemViewComponentImpl.connect(presenter: BasePresenter2<*, *>) {
        val view = this as ViewComponent<Any?, Any?>
        val anyPresenter = presenter as BasePresenter2<Any?, Any?>
        disposables.addAll(
                Observable.wrap(view).subscribe(anyPresenter::accept),
                Observable.wrap(anyPresenter).subscribe(view::accept),
                Disposables.fromAction { view.onDestroy() }
        )
        presenters.add(presenter)
        // Started after subscribing, so models emitted during start reach the view.
        presenter.start()
    }

}
