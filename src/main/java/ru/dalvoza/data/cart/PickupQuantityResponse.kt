package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** How many items of a product (and size) can be picked up (CartResponse pickup / pickup_now). */
class PickupQuantityResponse {

    @SerializedName("product")
    var productId: String = ""

    @SerializedName("size")
    var size: String? = null

    @SerializedName("count")
    var count: Int = 0
}
