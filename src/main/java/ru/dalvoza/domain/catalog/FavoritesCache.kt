package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.ProfileRepository2 as ProfileDataSource

class FavoritesCache(
        private val authDataSource: AuthDataSource,
        private val profileDataSource: ProfileDataSource,
        private val catalogDataSource: CatalogDataSource,
) {

    /**
     * Auth lookup comes first. For a signed-in customer the profile is fetched again, which
     * refreshes the favourite ids the profile carries; only completion or an error comes out.
     */
    fun fetch(): Completable = authDataSource.getCartSingle()
            .flatMapCompletable { authorized ->
                if (authorized) profileDataSource.fetchProfile().ignoreElement() else Completable.complete()
            }
}
