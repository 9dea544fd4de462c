/*
 * Holds a shipment destination's id, optional shop, name, address, geo location, metro list,
 * description and delivery method.
 */
package shipment

import delivery.DeliveryMethod
import app.geo.GeoPoint
import ru.dalvoza.domain.shop.Metro
import ru.dalvoza.domain.shop.Shop

data class ShipmentDestination(
    val id: String,
    val shop: Shop?,
    val name: String,
    val address: String,
    val location: GeoPoint,
    val metro: List<Metro>,
    val description: String,
    val deliveryMethod: DeliveryMethod
)
