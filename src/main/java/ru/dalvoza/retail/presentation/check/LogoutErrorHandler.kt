/*
 * Routes the Throwable it receives to CheckPresenter.showErrorFromPresenter for its presenter.
 */
package ru.dalvoza.retail.presentation.check

internal class LogoutErrorHandler(private val presenter: CheckPresenter): (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        CheckPresenter.showErrorFromPresenter(presenter, error)
    }

}
