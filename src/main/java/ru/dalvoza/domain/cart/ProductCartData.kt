package ru.dalvoza.domain.cart

/** What the cart holds of a product after a change. */
sealed interface ProductCartData {
    /** [quantity] items of product [productId] in size [size] were put in the cart. */
    data class Selection(
        val productId: String,
        val size: String?,
        val quantity: Int,
    ) : ProductCartData
}
