/*
 * Gson model of a delivery inside a package, whose "order_items" JSON array is read into a list of
 * CheckProductResponse entries.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.check.CheckProductResponse

data class PackedDeliveryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("order_items")
    val orderItems: List<CheckProductResponse>
)
