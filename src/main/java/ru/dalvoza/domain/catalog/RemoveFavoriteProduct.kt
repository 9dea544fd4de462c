package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource
import usecase.UseCase

/**
 * Removes a product from the favourites: the signed-in user's when one is signed in, else the local
 * ones; the sign-in state is read on subscription.
 */
class RemoveFavoriteProduct(
    private val authDataSource: AuthDataSource,
    private val catalogDataSource: CatalogDataSource,
) : UseCase<RemoveFavoriteProduct.Params, Completable>(0) {

    data class Params(val productId: String)

    override fun execute(params: Params): Completable =
        Single.fromCallable { authDataSource.isAuthorized() }
            .flatMapCompletable { authorized -> catalogDataSource.removeFavorite(authorized, params.productId) }
}
