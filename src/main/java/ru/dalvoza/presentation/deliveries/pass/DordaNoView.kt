/*
 * Declares the actions of a lifecycle-aware presenter for the delivery pass screen: going back,
 * showing an order or empty state, opening product, problem and cancellation details, enabling the
 * confirm control and posting messages.
 */
package ru.dalvoza.presentation.deliveries.pass

import products.Product2
import ru.dalvoza.domain.task.CancelReason as CancelReason2
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.presentation.base.LifecyclePresenter

interface DordaNoView : LifecyclePresenter {
    fun showEmptyState()
    fun showOrder(order: OrderDetails)
    fun goBack()

    fun showCanceledProduct(product: CanceledProduct)
    fun showProduct(product: Product2)
    /**
     * CancelReason2 is the domain task CancelReason, renamed on import.
     */
    fun showProblemDialog(barcode: String, cancelReason: CancelReason2, comment: String, photos: List<String>)
    fun showProductCanceled(product: Product2, problem: CanceledProduct)
    fun showMessage(message: String)
    fun setConfirmEnabled(isEnabled: Boolean)
    fun showProblemDetails(barcode: String, cancelReason: CancelReason2, comment: String, photos: List<String>)
    fun showCanceledDetails(canceledProduct: CanceledProduct)
}
