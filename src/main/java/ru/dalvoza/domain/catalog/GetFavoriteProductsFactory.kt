package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Dagger factory for GetFavoriteProducts; each get() builds a new instance from the providers.
 */
class GetFavoriteProductsFactory(
    private val authDataSourceProvider: javax.inject.Provider<AuthDataSource>,
    private val catalogDataSourceProvider: javax.inject.Provider<CatalogDataSource>,
) : dagger.internal.Factory<GetFavoriteProducts> {
    override fun get(): GetFavoriteProducts =
        GetFavoriteProducts(authDataSourceProvider.get(), catalogDataSourceProvider.get())
}
