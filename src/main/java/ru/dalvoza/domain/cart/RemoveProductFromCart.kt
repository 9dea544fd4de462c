/*
 * Holds a cart source; execute passes the params' product id to the cart source's findProduct and
 * returns its result.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.UseCase

class RemoveProductFromCart(internal val cartDataSource: CartDataSource) {
    fun execute(params: RemoveProductParams) = cartDataSource.findProduct(params.productId)

    class RemoveProductParams(val productId: String)
}
