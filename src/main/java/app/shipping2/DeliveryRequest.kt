package app.shipping2

import serialization.JsonName

/**
 * All fields are private and unread in code; they exist only to be serialized under their JSON
 * names.
 */
class DeliveryRequest(
    @field:JsonName("delivery_method")
    private val deliveryMethod: String,
    @field:JsonName("images")
    private val imageIds: ArrayList<String>,
    @field:JsonName("deliveries")
    private val deliveries: ArrayList<String>,
)
