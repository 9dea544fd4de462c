package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.shop.MetroStation

/**
 * Coordinates arrive as strings, and toDelivery parses them, using 0.0 when absent or unparsable.
 */
internal class DeliveryAddress {
    @b_2("address")
    val address: String? = null
    @b_2("details")
    val details: AddressDetails? = null
    @b_2("latitude")
    val latitude: String? = null
    @b_2("longitude")
    val longitude: String? = null
    @b_2("metro")
    val metro: List<MetroStation>? = null
}
