package ru.dalvoza.domain.cart

/**
 * Puts [replacement] in the cart in place of the line [cartProductId].
 */
data class CartProductReplacement(
    val cartProductId: String,
    val replacement: CartProduct,
)
