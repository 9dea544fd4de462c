package ru.dalvoza.presentation.deliveries.details

import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * The click listeners call setFlag, onOrderConfirmed, onSecondaryAction and getOrder.
 */
interface DeliveryDetailsPresenter2 : LifecyclePresenter {
    fun isCallAllowed(): Boolean
    fun onBackPressed()
    fun setFlag(flag: Boolean)
    fun onRetry()
    fun onOrderConfirmed()
    fun onSecondaryAction()

    fun onPhoneChanged(phone: String)

    fun onRefresh()
    fun getOrder()
}
