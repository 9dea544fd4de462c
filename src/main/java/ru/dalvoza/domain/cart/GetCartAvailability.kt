package ru.dalvoza.domain.cart

import io.reactivex.Observable
import io.reactivex.Single

/** The stock of each of the given products, by product id: one entry per size. */
class GetCartAvailability(private val cartDataSource: CartDataSource) {

    operator fun invoke(products: List<CartProduct>): Single<Map<String, List<ProductAvailability>>> =
        Observable.fromIterable(products.map { it.product.id }.distinct())
            .concatMapSingle { productId ->
                cartDataSource.getProductEntries(productId).map { entries -> productId to entries }
            }
            .toList()
            .map { pairs -> pairs.toMap() }

    /** The stock of the cart's products as the last cart load gave it (SizeBalancesAction). */
    fun execute(params: ru.dalvoza.domain.NoParams): Single<Map<String, List<ProductAvailability>>> =
        cartDataSource.getCartSummary()
}
