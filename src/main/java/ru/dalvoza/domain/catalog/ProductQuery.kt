package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Page

class ProductQuery(
    private val catalogDataSource: CatalogDataSource
) {

    class QueryParams(productId: String, page: Int)

    /**
     * The page size is fixed at 10, the same as the GetProducts.Params default.
     */
    internal var pageSize = 10

    /**
     * One page (numbered from 1, as the paging source's first key) of the products shown beside
     * [productId]: the customer's last viewed products, without the product itself.
     */
    fun getRecommendedProducts(productId: String, page: Int, pageSize: Int): io.reactivex.Single<Page<Product>> =
        catalogDataSource.fetchProducts(
            ProductFilterParams.LastViewed, page, pageSize, emptySet(),
            ru.dalvoza.domain.catalog.sort.ProductsSort.POPULAR, lastViewed = true,
        ).map { found -> found.copy(items = found.items.filter { it.id != productId }) }
}
