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
}
