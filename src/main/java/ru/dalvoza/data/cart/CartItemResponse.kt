package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.catalog.ProductResponse

/**
 * One line of the cart as the back end answers it (also the element of a product's availability):
 * the product, its size, count and stock, availability dates and prices. Gson fills the fields by
 * reflection; nullable ones stay null when the key is absent.
 */
class CartItemResponse {

    @SerializedName("product")
    lateinit var product: ProductResponse

    @SerializedName("size")
    var size: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("stock")
    var stock: Int = 0

    /** Stock per shop id. */
    @SerializedName("available_from")
    var availableFrom: Map<String, ru.dalvoza.domain.cart.ProductAvailability.Stock>? = null

    /** Stock per seller id. */
    @SerializedName("available_to")
    var availableTo: Map<String, ru.dalvoza.domain.cart.ProductAvailability.Stock>? = null

    @SerializedName("promo_code_id")
    var promoCodeId: String? = null

    @SerializedName("promo_code_value")
    var promoCodeValue: Double? = null

    @SerializedName("price")
    var price: Double = 0.0

    @SerializedName("old_price")
    var oldPrice: Double? = null

    @SerializedName("discount_amount")
    var discountAmount: Double? = null

    @SerializedName("bonus_amount")
    var bonusAmount: Double? = null
}
