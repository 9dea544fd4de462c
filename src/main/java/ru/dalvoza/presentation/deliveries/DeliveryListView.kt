/*
 * Declares what a delivery list screen can show: deliveries grouped by shop, a pickup point,
 * errors, progress, empty state, or plain items.
 */
package ru.dalvoza.presentation.deliveries

import app.delivery2.DeliveryDetails
import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView

interface DeliveryListView : BaseView {
    fun showShopDeliveries(deliveries: Map<Shop, List<DeliveryDetails>>)
    fun showPickupPoint(point: GeoPoint)
    fun showError(error: Throwable)
    fun hideProgress()
    fun showEmptyState()
    fun showProgress()
    fun showItems(items: List<Any>)
}
