/*
 * Gson request body for the deliver call: delivery method, image ids and delivery ids under
 * snake-case keys.
 */
package app.shipping2

import com.google.gson.annotations.SerializedName

class DeliveryRequest(
    @field:SerializedName("delivery_method")
    private val deliveryMethod: String,
    @field:SerializedName("images")
    private val imageIds: ArrayList<String>,
    @field:SerializedName("deliveries")
    private val deliveries: ArrayList<String>,
)
