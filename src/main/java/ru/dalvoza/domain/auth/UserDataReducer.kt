package ru.dalvoza.domain.auth

import io.reactivex.Completable
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

/**
 * The customer's local catalog and cart, which a customer sign-in (AuthCustomerWithToken) starts
 * from.
 */
class UserDataReducer(
    val catalogDataSource: CatalogDataSource,
    val cartDataSource: CartDataSource,
) {
    /** The catalog under the name the favourites-restore step (RestoreFavoritesFunction) uses. */
    val favoritesDataSource: CatalogDataSource get() = catalogDataSource
}

/**
 * Adds every id to the favourites, one call after the other in the given order; no ids completes
 * at once.
 */
fun CatalogDataSource.addFavorites(isAuthorized: Boolean, vararg productIds: String): Completable =
    Completable.concat(productIds.map { addFavorite(isAuthorized, it) })
