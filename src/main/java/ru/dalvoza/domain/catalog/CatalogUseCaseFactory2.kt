/*
 * Builds a new ArticleCatalogUseCase on each get() call, around the CatalogDataSource the injected
 * provider returns at that moment.
 */
package ru.dalvoza.domain.catalog

class CatalogUseCaseFactory2(
    private val catalogDataSourceProvider: dagger.internal.Provider<CatalogDataSource>
) : dagger.internal.Factory<ArticleCatalogUseCase> {
    override fun get(): ArticleCatalogUseCase {
        val catalogDataSource = catalogDataSourceProvider.get()
        return  ArticleCatalogUseCase(catalogDataSource)
    }
}
