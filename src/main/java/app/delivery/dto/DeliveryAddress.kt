/*
 * Gson-mapped delivery destination. Every field is nullable, and the coordinates arrive as strings
 * that the delivery mapper parses, falling back to zero.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.shop.MetroStation

internal class DeliveryAddress {
    @SerializedName("address")
    val address: String? = null
    @SerializedName("details")
    val details: AddressDetails? = null
    /**
     * Kept as text: the mapper turns a null or unparsable value into 0.0.
     */
    @SerializedName("latitude")
    val latitude: String? = null
    @SerializedName("longitude")
    val longitude: String? = null
    @SerializedName("metro")
    val metro: List<MetroStation>? = null
}
