package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Order summary as received. Every field is nullable, so any key may be missing from the response.
 */
internal class OrderInfo {
    @JsonName("id")
    private var id: String? = null

    @JsonName("date")
    private var date: String? = null

    @JsonName("total_price")
    private var totalPrice: Double? = null

    @JsonName("outlet")
    private var outlet: com.google.gson.JsonObject? = null

    @JsonName("items")
    private var items: List<Any>? = null

    @JsonName("check")
    private var check: String? = null
}
