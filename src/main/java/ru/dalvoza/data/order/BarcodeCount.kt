/*
 * Pairs a barcode with a count under the JSON keys Gson uses.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class BarcodeCount(
    @SerializedName("barcode")
    val barcode: String,
    @SerializedName("count")
    val count: Int,
)
