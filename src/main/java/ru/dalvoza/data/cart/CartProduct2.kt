package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One line of an order being created: [count] items of product [product] in [size] (null for
 * products without sizes) — the same keys as the order items the back end returns.
 */
class CartProduct2(
    @JsonName("product") private val product: String,
    @JsonName("size") private val size: String?,
    @JsonName("count") private val count: Int,
)
