/*
 * Removes from the catalog collection the first entry equal to a CatalogProduct built from
 * productId and outlet, then assigns the edited copy back.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

internal class RemoveCatalogProductTask(
    private val repository: CheckRepository,
    private val productId: String,
    private val outlet: String?,
) : Action {

    override fun run() {
        val collection = repository.catalogProductCollection
        val product = CatalogProduct(productId, outlet)
        // remove drops one equal element per run, so duplicates need repeated runs; no match
        // leaves the contents the same.
        collection.products = collection.products.toMutableList().apply { this.remove(product) }
    }
}
