package app.catalog2

import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.ProductFilterParams
import app.usecase.UseCase

class CatalogSourceUseCase(private val catalogDataSource: CatalogDataSource) : UseCase(0) {

    /**
     * source is a plain constructor parameter, so it is not kept as a field.
     */
    class SourceBinding(
        source: ProductFilterParams
    )

}
