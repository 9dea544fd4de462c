package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.common.MediaDto

/**
 * price is a string, and the item mapper parses it to 0.0 when it is unparsable.
 */
class ProductDetail {
    @b_2("id")
    lateinit var id: String
    @b_2("name")
    lateinit var name: String
    @b_2("article")
    lateinit var article: String
    @b_2("price")
    lateinit var price: String
    @b_2("images")
    val images: List<MediaDto>? = null
}
