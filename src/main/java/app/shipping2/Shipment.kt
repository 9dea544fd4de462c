package app.shipping2

import ru.dalvoza.data.shop.OutletDto
import serialization.JsonName

class Shipment {
    @field:JsonName("id")
    lateinit var id: String
        private set

    @field:JsonName("number")
    lateinit var number: String
        private set

    @field:JsonName("source")
    lateinit var sourceOutlet: OutletDto
        private set

    /**
     * The destination here is a ShipmentDestination, whose delivery method is an object.
     */
    @field:JsonName("destination")
    lateinit var shipmentDestination: ShipmentDestination
        private set

    @field:JsonName("order_deliveries")
    var deliveries: List<OrderDelivery>? = null
        private set

    /**
     * state has no accessor; it is only filled from JSON.
     */
    @field:JsonName("state")
    private var state: String? = null
}
