package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.check.CheckProductResponse

/**
 * A packed delivery; its items reuse the check product response type.
 */
data class PackedDeliveryResponse(
    @b_2("id")
    val id: String,
    @b_2("number")
    val number: String,
    @b_2("order_items")
    val orderItems: List<CheckProductResponse>
)
