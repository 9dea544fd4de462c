package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each entry counts as one unit, and ProductQuantityGrouper counts duplicate entries.
 */
data class CatalogProduct(
    @JsonName("productId") val productId: String,
    @JsonName("size") val size: String?
)
