/*
 * Shows the presenter's loading state when subscribed. The Disposable it receives is ignored and
 * is not kept or disposed here.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.disposables.Disposable

internal class GoToPickupLoadingHandler(private val presenter: CheckPresenter):
    (Disposable) -> Unit {

    override fun invoke(subscription: Disposable) {
        CheckPresenter.showLoadingFromPresenter(presenter)
    }

}
