/*
 * Gson model of a shipment as listed by getDeliveryShippings. id, number, source outlet and
 * destination are lateinit and throw on read if absent, while the order deliveries list may be
 * null.
 */
package app.shipping2

import ru.dalvoza.data.shop.OutletDto
import com.google.gson.annotations.SerializedName

class Shipment {
    @field:SerializedName("id")
    lateinit var id: String
        private set

    @field:SerializedName("number")
    lateinit var number: String
        private set

    @field:SerializedName("source")
    lateinit var sourceOutlet: OutletDto
        private set

    @field:SerializedName("destination")
    lateinit var shipmentDestination: ShipmentDestination
        private set

    @field:SerializedName("order_deliveries")
    var deliveries: List<OrderDelivery>? = null
        private set

    @field:SerializedName("state")
    private var state: String? = null
}
