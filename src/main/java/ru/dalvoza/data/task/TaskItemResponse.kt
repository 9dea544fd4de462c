/*
 * One balance line of a task, built by toTask from raw map entries; the two prices stay null when
 * absent or not numeric.
 */
package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName

data class TaskItemResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("barcode")
    val barcode: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("discount_price")
    val discountPrice: Double?,
)
