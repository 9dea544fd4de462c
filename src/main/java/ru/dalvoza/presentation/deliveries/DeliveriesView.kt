package ru.dalvoza.presentation.deliveries

import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * Because this extends LifecyclePresenter, implementors must also provide its members.
 */
interface DeliveriesView : LifecyclePresenter {
    fun setLoading(visible: Boolean)
    fun setRefreshing(visible: Boolean)
    fun showDeliveries(pickupPoint: Int, deliveries: List<Any>)
    fun showDeliveriesPage(pickupPoint: Int, data: List<Any>)
    fun showEmpty()
    fun onResume()
    fun hideRefresh()

    /** A pull to refresh reloads the deliveries like a change notification does. */
    fun onRefresh() = setLoading(true)
}
