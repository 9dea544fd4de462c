package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.ProfileDataSource

/**
 * @see FavoritesCache
 */
class FavoritesCacheFactory(
        authDataSource: u8.g_2<AuthDataSource>,
        profileDataSource: u8.g_2<ProfileDataSource>,
        catalogDataSource: u8.g_2<CatalogDataSource>,
) : u8.c_2<FavoritesCache> {

    /**
     * Providers are kept unresolved, so constructing the factory does not call get() on any of
     * them.
     */
    private val authDataSource: P8.a_2<AuthDataSource> = authDataSource
    private val profileDataSource: P8.a_2<ProfileDataSource> = profileDataSource
    private val catalogDataSource: P8.a_2<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(
                authDataSource: u8.g_2<AuthDataSource>,
                profileDataSource: u8.g_2<ProfileDataSource>,
                catalogDataSource: u8.g_2<CatalogDataSource>,
        ): FavoritesCacheFactory =
                FavoritesCacheFactory(
                        authDataSource,
                        profileDataSource,
                        catalogDataSource,
                )
    }

    /**
     * Returns a new FavoritesCache on every get(), with each dependency resolved from its provider
     * at call time.
     */
    override fun get(): FavoritesCache = FavoritesCache(
            authDataSource.get(),
            profileDataSource.get(),
            catalogDataSource.get(),
    )
}
