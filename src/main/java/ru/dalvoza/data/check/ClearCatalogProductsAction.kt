package ru.dalvoza.data.check

import io.reactivex.functions.Action

/**
 * Empties the check's catalog list (what ResetAction kind 0 does), without ResetAction's other
 * kinds, which reach into presenters and would tie the repository to them.
 */
internal class ClearCatalogProductsAction(private val repository: CheckRepository) : Action {
    override fun run() {
        // Replaces the whole list, so readers holding the old list keep their snapshot.
        repository.catalogProductCollection.products = emptyList()
    }
}
