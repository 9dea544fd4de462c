/*
 * Turns the check's items into CartProducts. It reads the short items, fetches each distinct
 * product once from the catalog, then pairs every item with its product and size quantity, leaving
 * price null.
 */
package ru.dalvoza.domain.check

import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.catalog.CatalogDataSource
import usecase.SingleUseCase

class GetCatalogCartProducts(
    private val catalogDataSource: CatalogDataSource,
    private val checkDataSource: CheckDataSource,
) : SingleUseCase<NoParams>() {
    /**
     * Several sizes of one product share a single fetch thanks to distinct. An empty check yields
     * an empty list without any catalog call. Fetched products may arrive in any order, so each
     * item finds its product by id.
     */
    override fun execute(params: NoParams): io.reactivex.Single<List<CartProduct>> = checkDataSource.fetchCheckItems().flatMap { productQuantities ->
        io.reactivex.Observable.fromArray(*productQuantities.map { it.productId }.distinct().toTypedArray())
            .flatMap { catalogDataSource.fetchProduct(it).toObservable() }
            .toList()
            .map { products ->
                productQuantities.map { quantity ->
                    CartProduct.create(
                        product = products.first { it.id == quantity.productId },
                        productQuantity = quantity.sizeQuantity,
                        price = null
                    )
                }
            }
    }
}
