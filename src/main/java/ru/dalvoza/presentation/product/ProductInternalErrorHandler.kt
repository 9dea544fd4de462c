/*
 * Shows product loading errors in one of two ways, depending on the error type.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.NotFoundException

private class ProductInternalErrorHandler(private val presenter: ProductPresenter) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        if (err is NotFoundException) {
            // A missing product gets a short toast with the exception message instead of the full
            // error display.
            presenter.view.showToast(err.message)
        } else {
            presenter.view.showError(err)
        }
    }
}
