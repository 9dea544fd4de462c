/*
 * Contract the delivery details screen implements, so a presenter can switch loading, content,
 * empty and error states and render a delivery.
 */
package ru.dalvoza.presentation.deliveries.details

import app.delivery2.DeliveryDetails
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.deliveries.DeliverySort

interface DeliveryDetailsView : BaseView {
    fun setLoading(loading: Boolean)
    fun showDeliveryDetails(delivery: DeliveryDetails)
    fun showError(error: Throwable)
    fun showMessage(message: String)
    fun showContent()
    fun hideContent()
    fun hideLoading()
    fun showEmptyState()

    /**
     * Renders a delivery together with its flag state and sort order.
     */
    fun showDelivery(delivery: DeliveryDetails, flag: Boolean, sort: DeliverySort)
}
