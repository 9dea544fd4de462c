package app.catalog2

import di.CatalogComponent
import ru.dalvoza.domain.catalog.CatalogDataSource

class CatalogSearchUseCaseProvider(catalogDataSource: CatalogComponent.CatalogDataSourceProvider) : dagger.internal.Factory<CatalogSearchUseCase> {

    private val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    /**
     * Builds a new use case on every call and fetches the data source again each time.
     */
    override fun get(): CatalogSearchUseCase {
        return CatalogSearchUseCase(catalogDataSource.get())
    }

}
