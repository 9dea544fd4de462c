package ru.dalvoza.retail.presentation.check.order.accepted

import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * setOrder must run first, since every other call reads the stored order.
 */
interface AcceptedOrderPresenterContract : LifecyclePresenter {
    fun setOrder(order: Order)
    fun reloadOrder()
    fun onContinueClicked()
    fun payForOrder()
    fun onOrderInfoClicked()

    /** The continue button: hand the order over (pickup warning) or leave it for delivery. */
    fun onBackClicked()

    /** Asks the server again whether the order is paid. */
    fun onCheckPaymentClicked()

    fun onPayForOrderClicked()

    /** The order's items line: the order's payment details. */
    fun onItemsCountClicked()

    /** The "not paid yet" warning was confirmed: take the payment. */
    fun onPayWarningConfirmed()

    /** The goods were checked and handed over: the screen closes. */
    fun onPickupWarningConfirmed()
}
