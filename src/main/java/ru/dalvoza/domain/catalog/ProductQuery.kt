package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Page
import usecase.SingleUseCase

class ProductQuery(
    private val catalogDataSource: CatalogDataSource
) : SingleUseCase<ProductQuery.QueryParams>() {

    class QueryParams(productId: String, page: Int)

    /**
     * The page size is fixed at 10, the same as the GetProducts.Params default.
     */
    private var pageSize = 10
}
