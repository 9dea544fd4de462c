package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.task.ActionReasonResponse

/**
 * Reading id, state, number or pickupShop before they are set throws
 * UninitializedPropertyAccessException. The nullable fields default to null.
 */
internal class OrderDto {
    @b_2("id")
    lateinit var id: String
    @b_2("reason")
    val cancelReason: ActionReasonResponse? = null
    @b_2("comment")
    val cancelComment: String? = null
    @b_2("state")
    lateinit var state: String
    @b_2("number")
    lateinit var number: String
    @b_2("outlet")
    lateinit var pickupShop: String
    @b_2("recipient_name")
    val recipientName: String? = null
    @b_2("recipient_email")
    val recipientEmail: String? = null
    @b_2("recipient_phone")
    val recipientPhone: String? = null
}
