/*
 * Supplies screen texts: distanceText measures the distance between two points and passes it to
 * the formatter, and emptyText returns the shipments title resource message.
 */
package ru.dalvoza.presentation.shipments

import android.content.Context
import message.DeliveryMessage
import app.geo.GeoPoint
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.util.DistanceFormatter
import ru.dalvoza.retail.R

class ShipmentsLabelFactory(
    context: Context,
    val distanceFormatter: DistanceFormatter
) : StringResolver(context) {

    fun distanceText(from: GeoPoint, to: GeoPoint): DeliveryMessage.ResourceMessage =
        distanceFormatter(from.distanceTo(to))

    fun emptyText(): DeliveryMessage = DeliveryMessage.ResourceMessage(R.string.shipments_title)
}
