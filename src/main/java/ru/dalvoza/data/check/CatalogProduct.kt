/*
 * Gson model of one stored catalog entry: a product id and an optional size.
 */
package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName

data class CatalogProduct(
    @SerializedName("productId") val productId: String,
    @SerializedName("size") val size: String?
)
