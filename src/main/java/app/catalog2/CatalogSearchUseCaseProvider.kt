/*
 * A Dagger factory that builds a new CatalogSearchUseCase on every get(). Each one takes the data
 * source its provider returns at that moment.
 */
package app.catalog2

import ru.dalvoza.domain.catalog.CatalogDataSource

class CatalogSearchUseCaseProvider(
    private val catalogDataSource: javax.inject.Provider<CatalogDataSource>,
) : dagger.internal.Factory<CatalogSearchUseCase> {

    override fun get(): CatalogSearchUseCase {
        return CatalogSearchUseCase(catalogDataSource.get())
    }

}
