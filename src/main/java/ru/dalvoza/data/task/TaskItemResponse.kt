package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The typed form of one raw balance entry. Prices may be absent.
 */
data class TaskItemResponse(
    @JsonName("id")
    val id: String,
    @JsonName("barcode")
    val barcode: String,
    @JsonName("count")
    val count: Int,
    @JsonName("price")
    val price: Double?,
    @JsonName("discount_price")
    val discountPrice: Double?,
)
