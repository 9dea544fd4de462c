package app.catalog2

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import usecase.UseCase

/**
 * Searches the catalogue for the query text. The API has no category search, so this is the
 * first page of the product list filtered by the text (CatalogDataSource.fetchProducts with
 * search = query) and [Result.categories] stays empty.
 */
class CatalogSearchUseCase(
    private val catalogDataSource: CatalogDataSource
) : UseCase<CatalogSearchUseCase.SearchQuery, Single<CatalogSearchUseCase.Result>>(0) {

    class SearchQuery(
        val query: String
    )

    class Result(
        val categories: List<Category>,
        val products: List<Product>,
        val total: Int,
    )

    /**
     * Forwards the query text unchanged, with no trimming or empty check.
     */
    override fun execute(params: SearchQuery): Single<Result> =
        catalogDataSource.fetchProducts(
            source = ProductFilterParams.Search(params.query),
            page = 1,
            pageSize = PAGE_SIZE,
            segments = emptySet(),
            sort = ProductsSort.POPULAR,
            search = params.query,
        ).map { Result(categories = emptyList(), products = it.items, total = it.count) }

    companion object {
        const val PAGE_SIZE = 20
    }
}
