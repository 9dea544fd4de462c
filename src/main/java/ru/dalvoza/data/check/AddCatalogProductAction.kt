package ru.dalvoza.data.check

import actions.Task

class AddCatalogProductAction(
    private val repository: CheckRepository,
    private val productId: String,
    private val size: String?
) : Task {

    /**
     * Each run appends one entry for that size. ProductQuantityGrouper adds repeated entries up as
     * counts.
     */
    override fun run() {
        repository.catalogProductCollection
            .let { collection ->
                collection.products = (
                    collection.products.toMutableList()
                        .apply { add(CatalogProduct(productId, this@AddCatalogProductAction.size)) }
                )
            }
    }
}
