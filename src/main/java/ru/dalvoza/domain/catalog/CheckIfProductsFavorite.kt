/*
 * Returns the id set the catalog data source gives for the requested product ids, after first
 * trying to refresh the favourites cache.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource
import usecase.UseCase

class CheckIfProductsFavorite(
        private val catalogDataSource: CatalogDataSource,
        private val authDataSource: AuthDataSource,
        private val favoritesCache: FavoritesCache,
) : UseCase<CheckIfProductsFavorite.Params, Single<Set<String>>>(0) {

    data class Params(
            val productIds: Set<String>,
    )

    /**
     * The fromCallable holds back the authorization check until the refresh has finished, and runs
     * it again on each subscription; errors from that check or from the catalog call still fail
     * the Single.
     */
    override fun execute(params: Params): Single<Set<String>> {
        // A failed refresh of the favorites cache does not stop the check.
        return favoritesCache.fetch()
                .onErrorResumeNext { Completable.complete() }
                .andThen(
                        Single.fromCallable { authDataSource.isAuthorized() }
                                .flatMap { authData ->
                                    catalogDataSource.checkIfProductsFavorite(authData, params.productIds)
                                }
                )
    }
}
