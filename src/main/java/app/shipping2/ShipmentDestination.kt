package app.shipping2

import app.delivery.DeliveryMethodResponse
import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.OutletDto
import serialization.JsonName

/**
 * Unlike ShippingDestination, address is nullable here and delivery_method maps to an object
 * rather than a string.
 */
class ShipmentDestination {
    @field:JsonName("id")
    lateinit var id: String
        private set

    @field:JsonName("outlet")
    var outlet: OutletDto? = null
        private set

    @field:JsonName("name")
    var name: String? = null
        private set

    @field:JsonName("address")
    var address: String? = null
        private set

    @field:JsonName("latitude")
    var latitude: Double? = null
        private set

    @field:JsonName("longitude")
    var longitude: Double? = null
        private set

    @field:JsonName("metro")
    var metro: List<MetroStation>? = null
        private set

    @field:JsonName("description")
    lateinit var description: String
        private set

    /**
     * Reading this throws if the JSON had no delivery_method.
     */
    @field:JsonName("delivery_method")
    lateinit var deliveryMethod: DeliveryMethodResponse
        private set
}
