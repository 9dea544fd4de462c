/*
 * Groups a shipment's id, number, source shop, destination and deliveries; equality compares all
 * five.
 */
package shipment

import ru.dalvoza.domain.shop.Shop

data class Shipment(
    val id: ShipmentId,
    val shipmentNumber: ShipmentNumber,
    val source: Shop,
    val shipmentDestination: ShipmentDestination,
    val deliveries: List<ShipmentDelivery>,
)
