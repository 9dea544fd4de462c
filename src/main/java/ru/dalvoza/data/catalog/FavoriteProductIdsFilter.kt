/*
 * A Callable that returns, as a new Set, the given product ids that are present in the
 * repository's favorites cache. For example, input {a, b} against cached {b, c} gives {b}. An
 * empty input gives an empty set.
 */
package ru.dalvoza.data.catalog

import java.util.concurrent.Callable

class FavoriteProductIdsFilter(val repository: CatalogRepository, val productIds: Set<String>) :
    Callable<Any> {
    override fun call(): Any {
        val repository = repository.favoritesCache
        val itemClick = productIds
        val variantAmount = ArrayList<String>()
        itemClick.forEach { element ->
            if (repository.productIds.contains(element)) {
                variantAmount.add(element)
            }
        }
        return variantAmount.toSet()
    }
}
