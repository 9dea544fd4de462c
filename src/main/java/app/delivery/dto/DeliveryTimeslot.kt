/*
 * Gson model of a delivery slot: its cost and an ISO date-time string.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

class DeliveryTimeslot {
    @SerializedName("delivery_cost")
    val deliveryCost = 0.0
    @SerializedName("delivery_date")
    val deliveryDate: String? = null
}
