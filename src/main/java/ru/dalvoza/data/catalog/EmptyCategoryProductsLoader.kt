package ru.dalvoza.data.catalog

import java.util.concurrent.Callable

/**
 * Each call returns a new mutable empty list, never a shared instance.
 */
class EmptyCategoryProductsLoader(val repository: CatalogRepository, val categoryId: String) :
    Callable<Any> {
    // The category cache never holds products, so the result is always empty.
    override fun call(): Any {
        repository.categoryCache
        return ArrayList<Any>()
    }
}
