/*
 * Gson model of the order behind a delivery. The lateinit id, state, number and outlet must be
 * present in the payload, while the reason, comment and recipient fields are optional and
 * defaulted by the mapper.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.task.ActionReasonResponse

internal class OrderDto {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("reason")
    val cancelReason: ActionReasonResponse? = null
    @SerializedName("comment")
    val cancelComment: String? = null
    @SerializedName("state")
    lateinit var state: String
    @SerializedName("number")
    lateinit var number: String
    /**
     * The outlet arrives as a plain string and is copied into the domain order's pickupShop.
     */
    @SerializedName("outlet")
    lateinit var pickupShop: String
    @SerializedName("recipient_name")
    val recipientName: String? = null
    @SerializedName("recipient_email")
    val recipientEmail: String? = null
    @SerializedName("recipient_phone")
    val recipientPhone: String? = null
}
