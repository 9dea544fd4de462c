/*
 * Gson model of the catalog reply: categories, products, and a product count that may be absent.
 */
package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName

class CatalogResponse(
    @SerializedName("categories") val categories: List<Category>,
    @SerializedName("product_count") val productQuantity: Int?,
    @SerializedName("products") val products: List<ProductResponse>
)
