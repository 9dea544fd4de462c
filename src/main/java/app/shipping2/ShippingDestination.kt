package app.shipping2

import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.OutletDto
import serialization.JsonName

/**
 * The lateinit fields throw if the JSON lacks them, while the nullable ones stay null. id,
 * address, description and deliveryMethod are therefore required for mapping.
 */
class ShippingDestination {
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
    lateinit var address: String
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

    @field:JsonName("delivery_method")
    lateinit var deliveryMethod: String
        private set

    @field:JsonName("order_deliveries")
    var orderDeliveries: List<OrderDelivery>? = null
        private set

    /**
     * There is no accessor here; the value is only filled from JSON.
     */
    @field:JsonName("delivery_count")
    private var deliveryCount = 0
}
