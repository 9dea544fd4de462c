package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

/**
 * A product as the API sends it; only id is required.
 */
class ProductResponse(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String? = null,
    @SerializedName("article") val article: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("barcode") val barcode: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("old_price") val oldPrice: Double? = null,
    @SerializedName("discount_percent") val discountPercent: Double? = null,
    @SerializedName("images") val images: List<MediaDto>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("options") val options: Options? = null,
) {
    /** Display options of the product; [cover] marks a product shown with a cover image. */
    class Options(
        @SerializedName("cover") val cover: Boolean? = null,
    )
}
