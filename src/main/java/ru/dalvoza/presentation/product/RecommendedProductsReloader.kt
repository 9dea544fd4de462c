/*
 * Retries the recommended-products paging data source.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSource2 as PagingDataSource

private class RecommendedProductsReloader(private val dataSource: PagingDataSource) : () -> Unit {
    override fun invoke() {
        dataSource.retry()
    }
}
