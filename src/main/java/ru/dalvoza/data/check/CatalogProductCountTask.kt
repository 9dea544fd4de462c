/*
 * Counts the entries in the repository's catalog collection whose productId and size match a
 * CatalogProduct built from productId and outlet.
 */
package ru.dalvoza.data.check

import java.util.concurrent.Callable

internal class CatalogProductCountTask(
    private val repository: CheckRepository,
    private val productId: String,
    private val outlet: String?,
) : Callable<Int> {

    override fun call(): Int {
        val collection = repository.catalogProductCollection
        val product = CatalogProduct(productId, outlet)
        // Each duplicate counts separately, and an empty collection gives 0.
        return collection.products.count { it.productId == product.productId && it.size == product.size }
    }

}
