package ru.dalvoza.domain.cart

import ru.dalvoza.domain.UseCase

/**
 * Use case over the cart data source that declares only its params type.
 */
class CartProductCheck(
    private val cartDataSource: CartDataSource
) {

    class ProductIdParams(productId: String)

    /** The quantities per size of [productId] that the cart holds now (empty when it holds none). */
    operator fun invoke(productId: String): io.reactivex.Single<List<ProductQuantity>> =
        io.reactivex.Single.fromCallable { cartDataSource.getCartItems(productId, null).map { it.sizeQuantity } }
}
