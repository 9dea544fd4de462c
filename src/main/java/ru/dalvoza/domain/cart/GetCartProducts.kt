/*
 * Loads the cart's products after reading the auth state: execute waits for getCartSingle, then
 * asks the cart source with that flag, cache-first and for delivery. cartRepository exposes the
 * same source instance.
 */
package ru.dalvoza.domain.cart

import io.reactivex.Single
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.NoParams

class GetCartProducts(
        private val authDataSource: AuthDataSource,
        private val cartDataSource: CartDataSource
) {
    /** The cart source, as PickupRetailClickAction reads it. */
    val cartRepository: CartDataSource get() = cartDataSource

    fun execute(params: NoParams): Single<List<CartProduct>> =
            authDataSource.getCartSingle().flatMap { isUserAuth ->
                cartDataSource.getCartProducts(isUserAuth = isUserAuth, cachedFirst = true, forDelivery = true)
            }
}
