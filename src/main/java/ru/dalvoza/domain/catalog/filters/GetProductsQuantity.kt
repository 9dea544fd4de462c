/*
 * Counts the products that match a filter source and segments by asking GetProducts for a first
 * page and reading that page's count.
 */
package ru.dalvoza.domain.catalog.filters

import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.catalog.GetProducts

class GetProductsQuantity(
    private val getProducts: GetProducts
) {

    fun invoke(source: ProductFilterParams, segments: Set<String>): io.reactivex.Single<Int> {
        // Page 1 and POPULAR sort are fixed here, so callers can pass nothing about paging or
        // order.
        val productsPage = GetProducts.Params(source, 1, segments, ProductsSort.POPULAR)
        return getProducts.execute(productsPage).map { data -> data.count }
    }
}
