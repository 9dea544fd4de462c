/*
 * Assembles a new GetProducts on each get(). It takes a CatalogDataSource from the Dagger provider
 * and a GetFavoriteProducts from its factory, and both are fetched anew on every call.
 */
package ru.dalvoza.domain.catalog

class GetProductsFactory(
    private val catalogDataSourceProvider: dagger.internal.Provider<CatalogDataSource>,
    private val getFavoriteProductsProvider: GetFavoriteProductsFactory
) : dagger.internal.Factory<GetProducts> {
    override fun get(): GetProducts {
        val catalogDataSource: CatalogDataSource = catalogDataSourceProvider.get()
        val getFavoriteProducts: GetFavoriteProducts = getFavoriteProductsProvider.get()
        return  GetProducts(catalogDataSource, getFavoriteProducts)
    }
}
