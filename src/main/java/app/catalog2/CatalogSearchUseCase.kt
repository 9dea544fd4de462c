package app.catalog2

import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.Product
import usecase.UseCase

class CatalogSearchUseCase(
    private val catalogDataSource: CatalogDataSource
) : UseCase<CatalogSearchUseCase.Query, List<Product>>(0) {

    class Query(
        val query: String
    )

    /**
     * Forwards the query text unchanged, with no trimming or empty check.
     */
    override fun execute(params: Query): List<Product> {
        return catalogDataSource.search(params.query)
    }

}
