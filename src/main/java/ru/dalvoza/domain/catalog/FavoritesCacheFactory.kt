/*
 * Dagger-style factory for FavoritesCache: it keeps three providers and, on every get(), resolves
 * each one and builds a new cache from them.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.ProfileRepository2 as ProfileDataSource

/**
 * @see FavoritesCache
 */
class FavoritesCacheFactory(
        authDataSource: dagger.internal.Provider<AuthDataSource>,
        profileDataSource: dagger.internal.Provider<ProfileDataSource>,
        catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
) : dagger.internal.Factory<FavoritesCache> {

    /**
     * Each provider is accepted as dagger.internal.Provider and stored under its
     * javax.inject.Provider supertype.
     */
    private val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    private val profileDataSource: javax.inject.Provider<ProfileDataSource> = profileDataSource
    private val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(
                authDataSource: dagger.internal.Provider<AuthDataSource>,
                profileDataSource: dagger.internal.Provider<ProfileDataSource>,
                catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
        ): FavoritesCacheFactory =
                FavoritesCacheFactory(
                        authDataSource,
                        profileDataSource,
                        catalogDataSource,
                )
    }

    /**
     * CheckIfProductsFavoriteFactory calls this, so each use case it builds gets its own cache.
     */
    override fun get(): FavoritesCache = FavoritesCache(
            authDataSource.get(),
            profileDataSource.get(),
            catalogDataSource.get(),
    )
}
