package ru.dalvoza.domain.catalog

class GetProductsFactory(
    private val catalogDataSourceProvider: u8.g_2<CatalogDataSource>,
    private val getFavoriteProductsProvider: GetFavoriteProductsFactory
) : u8.c_2<GetProducts> {
    /**
     * Both dependencies are pulled from their providers on every get() call, and a new GetProducts
     * is built each time.
     */
    override fun get(): GetProducts {
        val catalogDataSource: CatalogDataSource = catalogDataSourceProvider.get()
        val getFavoriteProducts: GetFavoriteProducts = getFavoriteProductsProvider.get()
        return  GetProducts(catalogDataSource, getFavoriteProducts)
    }
}
