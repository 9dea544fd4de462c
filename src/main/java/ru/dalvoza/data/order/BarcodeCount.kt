package ru.dalvoza.data.order

import app.json.JsonName

/**
 * JSON pair of a barcode and its count.
 */
internal class BarcodeCount(
    @JsonName("barcode")
    val barcode: String,
    @JsonName("count")
    val count: Int,
)
