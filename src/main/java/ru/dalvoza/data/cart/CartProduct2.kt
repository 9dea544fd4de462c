package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/**
 * One line of an order being created: [count] items of product [product] in [size] (null for
 * products without sizes) — the same keys as the order items the back end returns.
 */
class CartProduct2(
    @SerializedName("product") private val product: String,
    @SerializedName("size") private val size: String?,
    @SerializedName("count") private val count: Int,
)
