/*
 * Reduces each cart product to its product id and size-quantity. Order and duplicates are kept,
 * and an empty list gives an empty list.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ShortCartProduct

object RestoreCartProducts : (List<CartProduct>) -> List<ShortCartProduct> {
    override fun invoke(products: List<CartProduct>): List<ShortCartProduct> =
        products.map { product -> ShortCartProduct(product.productInfo.id, product.sizeQuantity) }
}
