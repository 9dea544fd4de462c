/*
 * Routes any Throwable it receives to CheckPresenter.showErrorFromPresenter for the held
 * presenter.
 */
package ru.dalvoza.retail.presentation.check

internal class GoToPickupErrorHandler(private val presenter: CheckPresenter):
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        CheckPresenter.showErrorFromPresenter(presenter, error)
    }

}
