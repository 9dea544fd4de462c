/*
 * Turns a Gson ShippingDestination into a domain Destination, wrapping ids and numbers in value
 * types and filling defaults for absent optional fields.
 */
package app.shipping2

import app.geo.GeoPoint
import ru.dalvoza.data.shop.MetroStationMapper
import ru.dalvoza.data.shop.ShopMapper
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.PackageNumber
import shipment.Destination
import shipment.DestinationId
import shipment.ShipmentDelivery

object ShippingDestinationMapper {
    @JvmStatic
    fun toModel(destination: ShippingDestination): Destination {
        // A null name becomes empty and a null metro list becomes an empty list, while null outlet
        // and orderDeliveries stay null. Missing coordinates become 0.0, so latitude 55.7 with no
        // longitude gives GeoPoint(55.7, 0.0).
        return Destination(
            id = DestinationId(destination.id),
            outlet = destination.outlet?.let { ShopMapper.toShop(it) },
            name = destination.name.orEmpty(),
            address = destination.address,
            description = destination.description,
            location = GeoPoint(
                destination.latitude ?: 0.0,
                destination.longitude ?: 0.0,
            ),
            metro = destination.metro?.map { MetroStationMapper.toDomain(it) } ?: emptyList(),
            deliveryMethod = destination.deliveryMethod,
            orderDeliveries = destination.orderDeliveries?.map {
                // Both the number and the print number become InvoiceNumber values, and a null
                // package number stays null.
                ShipmentDelivery(
                    DeliveryId(it.id),
                    InvoiceNumber(it.invoiceNumber),
                    InvoiceNumber(it.invoicePrintNumber),
                    it.packageNumber?.let { number -> PackageNumber(number) },
                )
            },
        )
    }
}
