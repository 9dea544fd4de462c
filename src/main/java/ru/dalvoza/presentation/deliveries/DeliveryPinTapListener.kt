/*
 * Map pin tap handler that opens the details of the delivery it was created for, using the
 * fragment's router.
 */
package ru.dalvoza.presentation.deliveries

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import app.delivery2.DeliveryDetails

internal class DeliveryPinTapListener(
    val fragment: DeliveriesFragment,
    val delivery: DeliveryDetails
) : MapObjectTapListener {

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        DeliveryDetailsNavigator.openDeliveryDetails(fragment.findRouter(), delivery.id)
        // Returning true marks the tap as handled.
        return true
    }

}
