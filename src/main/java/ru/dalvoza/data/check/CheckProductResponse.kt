package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName as JsonName
import ru.dalvoza.data.catalog.ProductResponse

/**
 * Only barcode and size may be null. Product is always present.
 */
class CheckProductResponse(
    @JsonName("barcode") val barcode: String?,
    @JsonName("count") val count: Int,
    @JsonName("id") val id: String,
    @JsonName("product") val product: ProductResponse,
    @JsonName("size") val size: String?
)
