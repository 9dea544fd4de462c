/*
 * An Rx Action that adds one catalog product entry, with an optional size, to the stored catalog
 * list.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

class AddCatalogProductAction(
    private val repository: CheckRepository,
    private val productId: String,
    private val size: String?
) : Action {

    override fun run() {
        // The action reads, copies and appends. Assigning products then persists the list through
        // CatalogProductCollection's setter.
        repository.catalogProductCollection
            .let { collection ->
                collection.products = (
                    collection.products.toMutableList()
                        .apply { add(CatalogProduct(productId, this@AddCatalogProductAction.size)) }
                )
            }
    }
}
