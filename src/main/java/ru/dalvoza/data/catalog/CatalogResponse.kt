package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only productQuantity may be null. Both lists must be present when parsed.
 */
class CatalogResponse(
    @JsonName("categories") val categories: List<Category>,
    @JsonName("product_count") val productQuantity: Int?,
    @JsonName("products") val products: List<ProductResponse>
)
