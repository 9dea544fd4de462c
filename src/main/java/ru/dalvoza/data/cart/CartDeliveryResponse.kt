package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/**
 * The delivery options for the cart's products to an address (CartApi.delivery). Amounts are kept
 * as the strings the response delivers.
 */
class CartDeliveryResponse {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("title")
    var title: String = ""

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("date_from")
    var dateFrom: String? = null

    @SerializedName("date_to")
    var dateTo: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("description")
    var description: String? = null

    /** The delivery's time slots as text. */
    @SerializedName("schedule")
    var schedule: List<String>? = null

    @SerializedName("min_amount")
    var minAmount: String = "0"

    @SerializedName("max_amount")
    var maxAmount: String = "0"

    @SerializedName("free_from")
    var freeFrom: String = "0"

    @SerializedName("extra_cost")
    var extraCost: String = "0"

    @SerializedName("selected")
    var selected: Boolean = false
}
