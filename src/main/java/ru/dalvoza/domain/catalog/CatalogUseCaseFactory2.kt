package ru.dalvoza.domain.catalog

/**
 * Each get() call builds a new ArticleCatalogUseCase from the provider's data source.
 */
class CatalogUseCaseFactory2(
    private val catalogDataSourceProvider: u8.g_2<CatalogDataSource>
) : u8.c_2<ArticleCatalogUseCase> {
    override fun get(): ArticleCatalogUseCase {
        val catalogDataSource = catalogDataSourceProvider.get()
        return  ArticleCatalogUseCase(catalogDataSource)
    }
}
