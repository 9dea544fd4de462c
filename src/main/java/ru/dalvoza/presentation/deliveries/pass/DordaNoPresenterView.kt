/*
 * Lists the display callbacks a delivery pass screen implements so its presenter can push loading
 * state, order summaries, delivery details, per-product problem or restore results, errors,
 * success, toasts and product lists.
 */
package ru.dalvoza.presentation.deliveries.pass

import app.delivery2.DeliveryDetails
import products.Product2
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.presentation.base.BaseView

interface DordaNoPresenterView : BaseView {
    fun hideLoading()
    fun showOrderSummary(orderSummary: OrderSummary)
    fun resetSelection()
    fun showDelivery(delivery: DeliveryDetails)
    fun showProductRestored(product: Product2)
    fun showProductProblem(product: Product2, problem: CanceledProduct)
    fun showError(error: Throwable)
    fun showEmptyView()
    fun onRetry()
    fun showSuccess()
    fun showCancelSaved(savedCanceledProduct: CanceledProduct)
    /**
     * Takes the same item type as the two lists that PassProductsSplitter produces.
     */
    fun showProducts(delivery: DeliveryDetails, deliveryCost: Double, passedProducts: List<ProductDelegate.ProductItem>, canceledProducts: List<ProductDelegate.ProductItem>)
    fun showToast(text: String)

}
