/*
 * Holds a short order record from JSON: id, date, total price, the outlet as a raw JsonObject, an
 * untyped items list and a check string.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

internal class OrderInfo {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("date")
    private var date: String? = null

    @SerializedName("total_price")
    private var totalPrice: Double? = null

    @SerializedName("outlet")
    private var outlet: com.google.gson.JsonObject? = null

    @SerializedName("items")
    private var items: List<Any>? = null

    @SerializedName("check")
    private var check: String? = null
}
