package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** One cart line in a request: the product, its size (null for products without sizes) and count. */
class ProductTuple(
    @SerializedName("product")
    val productId: String,
    @SerializedName("size")
    val size: String?,
    @SerializedName("count")
    val count: Int,
)
