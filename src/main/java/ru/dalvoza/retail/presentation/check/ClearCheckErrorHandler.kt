/*
 * Passes any Throwable to CheckPresenter.showErrorFromPresenter, which shows it for this
 * presenter.
 */
package ru.dalvoza.retail.presentation.check

internal class ClearCheckErrorHandler(private val presenter: CheckPresenter) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        CheckPresenter.showErrorFromPresenter(presenter, e)
    }

}
