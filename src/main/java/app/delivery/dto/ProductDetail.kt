/*
 * Gson model of product details. Id, name, article and price must be present, while images are
 * optional.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

class ProductDetail {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("name")
    lateinit var name: String
    @SerializedName("article")
    lateinit var article: String
    /**
     * Kept as text; the item mapper parses it and uses 0.0 when parsing fails.
     */
    @SerializedName("price")
    lateinit var price: String
    @SerializedName("images")
    val images: List<MediaDto>? = null
}
