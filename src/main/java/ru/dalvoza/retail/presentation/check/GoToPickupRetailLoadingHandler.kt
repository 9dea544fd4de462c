/*
 * Shows the presenter's loading state through the shared static helper on subscription and ignores
 * the Disposable.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.disposables.Disposable

internal class GoToPickupRetailLoadingHandler(private val presenter: CheckPresenter):
    (Disposable) -> Unit {

    override fun invoke(subscription: Disposable) {
        CheckPresenter.showLoadingFromPresenter(presenter)
    }

}
