package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields start at defaults: the cost is 0.0 and the date is null.
 */
class DeliveryTimeslot {
    @b_2("delivery_cost")
    val deliveryCost = 0.0
    @b_2("delivery_date")
    val deliveryDate: String? = null
}
