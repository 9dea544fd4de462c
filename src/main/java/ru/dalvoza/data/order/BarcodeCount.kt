package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * JSON pair of a barcode and its count.
 */
class BarcodeCount(
    @JsonName("barcode")
    val barcode: String,
    @JsonName("count")
    val count: Int,
)
