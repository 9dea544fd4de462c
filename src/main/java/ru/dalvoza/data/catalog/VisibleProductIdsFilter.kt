/*
 * A Callable that keeps only the given product ids found in the repository's favorite id set and
 * returns them as a new Set.
 */
package ru.dalvoza.data.catalog

import java.util.concurrent.Callable

class VisibleProductIdsFilter(val repository: CatalogRepository, val productIds: Set<String>) :
    Callable<Any> {
    override fun call(): Any {
        val itemClick = productIds
        val variantAmount = ArrayList<String>()
        itemClick.forEach { element ->
            if (repository.getFavoriteIdSet().contains(element)) {
                variantAmount.add(element)
            }
        }
        return variantAmount.toSet()
    }
}
