package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

/**
 * @see CheckIfProductsFavorite
 */
class CheckIfProductsFavoriteFactory(
        catalogDataSource: u8.g_2<CatalogDataSource>,
        authDataSource: u8.g_2<AuthDataSource>,
        favoritesCache: FavoritesCacheFactory,
) : u8.c_2<CheckIfProductsFavorite> {

    /**
     * Dependencies are stored unresolved and only read in get().
     */
    private val catalogDataSource: P8.a_2<CatalogDataSource> = catalogDataSource
    private val authDataSource: P8.a_2<AuthDataSource> = authDataSource
    private val favoritesCache: P8.a_2<FavoritesCache> = favoritesCache

    companion object {
        @JvmStatic
        fun create(
                catalogDataSource: u8.g_2<CatalogDataSource>,
                authDataSource: u8.g_2<AuthDataSource>,
                favoritesCache: FavoritesCacheFactory,
        ): CheckIfProductsFavoriteFactory =
                CheckIfProductsFavoriteFactory(
                        catalogDataSource,
                        authDataSource,
                        favoritesCache,
                )
    }

    /**
     * Each get() builds a new CheckIfProductsFavorite and resolves every dependency at that
     * moment, not when the factory is constructed.
     */
    override fun get(): CheckIfProductsFavorite = CheckIfProductsFavorite(
            catalogDataSource.get(),
            authDataSource.get(),
            favoritesCache.get(),
    )
}
