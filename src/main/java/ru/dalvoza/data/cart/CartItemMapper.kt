package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.CartProduct

/** The cart's lines as order lines: product id, size and count of each, in cart order. */
object CartItemMapper {
    fun map(products: List<CartProduct>): List<CartProduct2> =
        products.map { CartProduct2(it.product.id, it.quantity.size, it.quantity.count) }
}
