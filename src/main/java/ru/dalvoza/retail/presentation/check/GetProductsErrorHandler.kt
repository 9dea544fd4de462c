/*
 * Sends a failed product load's Throwable to the presenter's shared static error display.
 */
package ru.dalvoza.retail.presentation.check

internal class GetProductsErrorHandler(private val presenter: CheckPresenter):
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        CheckPresenter.showErrorFromPresenter(presenter, error)
    }

}
