/*
 * The calls the issuing order screen accepts. They switch it between empty, error, loading and
 * content states and show the order, its items, a single product, prompts, badges, totals and the
 * main button's state.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.CollectedProductView
import issuing.IssuingOrderCollectorState
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

interface IssuingOrderContractView : BaseView {

    fun showEmpty()
    fun showError(error: Throwable)
    fun showProduct(
        uid: String,
        product: CartProduct,
        source: String?,
        scannerState: CollectedProductView?,
        images: List<String>,
        asFree: Boolean
    )

    fun showPrompt(prompt: IssuingOrderPrompt)
    fun showButtonState(state: IssuingOrderButtonState)
    fun showDeliveryStatus(status: OrderSummary)
    fun showItems(items: List<ProductDelegate.RenderItem>)
    fun showBadge(id: Int, isVisible: Boolean, color: Int)
    /**
     * The controls and the button are set by two separate flags, so either can change without the
     * other.
     */
    fun setControlsEnabled(controlsEnabled: Boolean, button: Boolean)
    fun showTotals(total: Double, paid: Double)
    fun showOrderDetails(order: Order, state: IssuingOrderCollectorState)
    fun showState(
        mode: IssuingOrderCollectorState,
        loading: Boolean
    )

    fun hideLoading()
    fun showOrder(order: Order)
    fun showContentState()
}
