package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Persisted as JSON in SharedPreferences by BarcodeProductCollection. Size may be null.
 */
data class Barcode(
    @JsonName("barcode") val barcode: String,
    @JsonName("productId") val productId: String,
    @JsonName("size") val size: String?
)
