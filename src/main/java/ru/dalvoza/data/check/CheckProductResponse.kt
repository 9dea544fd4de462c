/*
 * Gson model of one checked product: the product reply plus its size, count and a barcode that may
 * be absent.
 */
package ru.dalvoza.data.check

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.catalog.ProductResponse

class CheckProductResponse(
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("count") val count: Int,
    @SerializedName("id") val id: String,
    @SerializedName("product") val product: ProductResponse,
    @SerializedName("size") val size: String?
)
