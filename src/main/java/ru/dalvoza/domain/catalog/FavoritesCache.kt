package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.ProfileDataSource

class FavoritesCache(
        private val authDataSource: AuthDataSource,
        private val profileDataSource: ProfileDataSource,
        private val catalogDataSource: CatalogDataSource,
) {

    /**
     * Auth lookup comes first. The favorite ids are then requested and discarded, so only
     * completion or an error comes out.
     */
    fun fetch(): Completable = authDataSource.getCartSingle()
            .flatMapCompletable { profileDataSource.getFavoritesIds().ignoreElement() }
}
