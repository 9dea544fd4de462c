/*
 * Hands the received Throwable to the presenter's shared static error display helper.
 */
package ru.dalvoza.retail.presentation.check

internal class GoToPickupProductErrorHandler(private val presenter: CheckPresenter):
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        CheckPresenter.showErrorFromPresenter(presenter, error)
    }

}
