package app.catalog2

import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.ProductFilterParams
import app.usecase.UseCase

class CatalogSourceUseCase(private val catalogDataSource: CatalogDataSource) : UseCase(0) {

    /** The catalog data source this use case reads (the filters screen queries it directly). */
    val dataSource: CatalogDataSource
        get() = catalogDataSource

    /**
     * source is a plain constructor parameter, so it is not kept as a field.
     */
    class SourceBinding(
        source: ProductFilterParams
    )

}
