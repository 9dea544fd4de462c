/*
 * Pairs a destination with an optional source shop.
 */
package shipment

import ru.dalvoza.domain.shop.Shop

data class ShipmentDestinationSource(
    val destination: Destination,
    val source: Shop?,
)
