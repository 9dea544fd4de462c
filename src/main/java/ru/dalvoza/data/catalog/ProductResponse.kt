package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as JsonName
import ru.dalvoza.data.common.MediaDto

/**
 * A product as the API sends it; only id is required.
 */
class ProductResponse(
    @JsonName("id") val id: String,
    @JsonName("code") val code: String? = null,
    @JsonName("article") val article: String? = null,
    @JsonName("name") val name: String? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("barcode") val barcode: String? = null,
    @JsonName("price") val price: Double? = null,
    @JsonName("old_price") val oldPrice: Double? = null,
    @JsonName("discount_percent") val discountPercent: Double? = null,
    @JsonName("images") val images: List<MediaDto>? = null,
    @JsonName("description") val description: String? = null,
    @JsonName("options") val options: Options? = null,
) {
    /** Display options of the product; [cover] marks a product shown with a cover image. */
    class Options(
        @JsonName("cover") val cover: Boolean? = null,
    )
}
