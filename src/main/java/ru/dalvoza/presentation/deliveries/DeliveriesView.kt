package ru.dalvoza.presentation.deliveries

import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * Because this extends LifecyclePresenter, implementors must also provide its members.
 */
interface DeliveriesView : LifecyclePresenter {
    fun setLoading(visible: Boolean)
    fun setRefreshing(visible: Boolean)
    fun showDeliveries(pickupPoint: Int, deliveries: List<DeliveryListItem>)
    fun showDeliveriesPage(pickupPoint: Int, data: List<DeliveryListItem>)
    fun showEmpty()
    fun onResume()
    fun hideRefresh()
}
