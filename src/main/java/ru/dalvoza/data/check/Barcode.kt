/*
 * Gson model of one stored barcode entry: barcode, product id and a nullable size.
 */
package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName

data class Barcode(
    @SerializedName("barcode") val barcode: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("size") val size: String?
)
