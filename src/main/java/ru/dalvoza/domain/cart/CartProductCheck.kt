package ru.dalvoza.domain.cart

import ru.dalvoza.domain.UseCase

/**
 * Use case over the cart data source that declares only its params type.
 */
class CartProductCheck(
    private val cartDataSource: CartDataSource
) {

    class ProductIdParams(productId: String)
}
