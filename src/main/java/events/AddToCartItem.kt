package events

/**
 * A product put in the cart, for the add-to-cart event: the product, where it was found, the size
 * and its price, the quantity, and the product's lowest price (null when it is not above zero).
 */
data class AddToCartItem(
    val productId: String,
    val productSource: String?,
    val sizeId: String?,
    val sizePrice: Double,
    val quantity: Int,
    val price: Double?,
)
