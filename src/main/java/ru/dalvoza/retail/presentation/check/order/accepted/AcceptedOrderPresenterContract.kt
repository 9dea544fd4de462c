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
}
