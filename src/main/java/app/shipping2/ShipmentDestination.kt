/*
 * Gson model of a shipment's destination. Only id, description and deliveryMethod are lateinit and
 * throw when read if absent; the others may be null. Unlike ShippingDestination, the address is
 * optional and the delivery method is a nested DeliveryMethodResponse.
 */
package app.shipping2

import app.delivery.DeliveryMethodResponse
import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.OutletDto
import com.google.gson.annotations.SerializedName

class ShipmentDestination {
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
    var address: String? = null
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
    lateinit var deliveryMethod: DeliveryMethodResponse
        private set
}
