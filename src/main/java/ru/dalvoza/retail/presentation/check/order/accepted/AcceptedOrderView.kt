/*
 * The screen contract the presenter drives: a loading indicator, errors, order display, the
 * delivery dialog or pickup warning, payment results and the delivery time.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.base.BaseView

interface AcceptedOrderView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
    fun showOrder(order: Order)
    /**
     * The presenter passes showPayment false, and its last two flags are always equal.
     */
    fun showOrderWithOptions(
        order: Order,
        showPayment: Boolean,
        showNavigate: Boolean,
        showBottomNavigation: Boolean,
        showButtonReload: Boolean
    )
    fun showDeliveryDialog()
    fun showPickupWarning()
    fun showPaymentSuccess()
    fun showPaymentFailed()
    fun showDeliveryTime(time: LocalDateTime)

    /** Leaves the accepted order screen. */
    fun close()
}
