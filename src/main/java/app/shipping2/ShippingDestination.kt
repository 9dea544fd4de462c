/*
 * Gson model of a shipping destination, which ShippingDestinationMapper turns into a domain
 * Destination. id, address, description and deliveryMethod are lateinit, so a missing key throws
 * only when read. The other fields are nullable, except deliveryCount, which stays 0 when absent.
 */
package app.shipping2

import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.OutletDto
import com.google.gson.annotations.SerializedName

class ShippingDestination {
    @field:SerializedName("id")
    lateinit var id: String
        private set

    @field:SerializedName("outlet")
    var outlet: OutletDto? = null
        private set

    @field:SerializedName("name")
    var name: String? = null
        private set

    @field:SerializedName("address")
    lateinit var address: String
        private set

    @field:SerializedName("latitude")
    var latitude: Double? = null
        private set

    @field:SerializedName("longitude")
    var longitude: Double? = null
        private set

    @field:SerializedName("metro")
    var metro: List<MetroStation>? = null
        private set

    @field:SerializedName("description")
    lateinit var description: String
        private set

    @field:SerializedName("delivery_method")
    lateinit var deliveryMethod: String
        private set

    /**
     * This list may be null, and the mapper passes null on instead of an empty list.
     */
    @field:SerializedName("order_deliveries")
    var orderDeliveries: List<OrderDelivery>? = null
        private set

    @field:SerializedName("delivery_count")
    private var deliveryCount = 0
}
