/*
 * Dagger-style factory that builds a CheckIfProductsFavorite from three providers on every get()
 * call.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

/**
 * @see CheckIfProductsFavorite
 */
class CheckIfProductsFavoriteFactory(
        catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
        authDataSource: dagger.internal.Provider<AuthDataSource>,
        favoritesCache: FavoritesCacheFactory,
) : dagger.internal.Factory<CheckIfProductsFavorite> {

    private val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource
    private val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    /**
     * Takes FavoritesCacheFactory directly, so every get() here also builds a fresh FavoritesCache
     * for the new use case.
     */
    private val favoritesCache: javax.inject.Provider<FavoritesCache> = favoritesCache

    /**
     * Static creator for Java callers; it only passes its arguments on to the constructor.
     */
    companion object {
        @JvmStatic
        fun create(
                catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
                authDataSource: dagger.internal.Provider<AuthDataSource>,
                favoritesCache: FavoritesCacheFactory,
        ): CheckIfProductsFavoriteFactory =
                CheckIfProductsFavoriteFactory(
                        catalogDataSource,
                        authDataSource,
                        favoritesCache,
                )
    }

    /**
     * Resolves each provider once per call, and never reuses the use case it returns between
     * calls.
     */
    override fun get(): CheckIfProductsFavorite = CheckIfProductsFavorite(
            catalogDataSource.get(),
            authDataSource.get(),
            favoritesCache.get(),
    )
}
