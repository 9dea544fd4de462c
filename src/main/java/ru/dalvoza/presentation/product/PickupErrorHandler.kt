/*
 * Shows any error from the pickup flow in the product view.
 */
package ru.dalvoza.presentation.product

private class PickupErrorHandler(private val view: ProductView) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        view.showError(err)
    }
}
