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
}
