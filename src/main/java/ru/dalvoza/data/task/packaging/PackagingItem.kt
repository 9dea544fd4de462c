/*
 * Gson shape of one order item to pack: its product, count, state and packaging details under
 * data.
 */
package ru.dalvoza.data.task.packaging

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.catalog.ProductResponse

class PackagingItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("product")
    val product: ProductResponse,

    @SerializedName("count")
    val count: Int,

    @SerializedName("state")
    val state: String,

    @SerializedName("data")
    val data: ru.dalvoza.data.task.packaging.PackagingDetails
)
