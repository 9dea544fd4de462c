/*
 * Dagger factory that builds an AddProductToCart from an RxHolder, an AuthDataSource and a
 * CartDataSource, each drawn from its own provider.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource

class AuthCartDataProvider(
    dispatchers: dagger.internal.Provider<RxHolder>,
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    cartDataSource: dagger.internal.Provider<CartDataSource>
) : dagger.internal.Factory<AddProductToCart> {

    @JvmField
    val dispatchers: javax.inject.Provider<RxHolder> = dispatchers

    @JvmField
    val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource

    @JvmField
    val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    /**
     * Each call asks all three providers afresh and returns a new AddProductToCart; the argument
     * order must match its constructor.
     */
    override fun get(): AddProductToCart = AddProductToCart(
        dispatchers.get(),
        authDataSource.get(),
        cartDataSource.get(),
    )

    companion object {

        // Static entry point that just wraps the three providers in a new factory.
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<RxHolder>,
            authDataSource: dagger.internal.Provider<AuthDataSource>,
            cartDataSource: dagger.internal.Provider<CartDataSource>
        ): AuthCartDataProvider = AuthCartDataProvider(dispatchers, authDataSource, cartDataSource)
    }
}
