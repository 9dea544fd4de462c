package ru.dalvoza.domain.cart

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Despite its name, this supplies AddProductToCart. Each get() builds a new one from the current
 * scheduler holder, auth source and cart source.
 */
class AuthCartDataProvider(
    dispatchers: u8.g_2<RxHolder>,
    authDataSource: u8.g_2<AuthDataSource>,
    cartDataSource: u8.g_2<CartDataSource>
) : u8.c_2<AddProductToCart> {

    @JvmField
    val dispatchers: P8.a_2<RxHolder> = dispatchers

    @JvmField
    val authDataSource: P8.a_2<AuthDataSource> = authDataSource

    @JvmField
    val cartDataSource: P8.a_2<CartDataSource> = cartDataSource

    override fun get(): AddProductToCart = AddProductToCart(
        dispatchers.get(),
        authDataSource.get(),
        cartDataSource.get(),
    )

    companion object {

        @JvmStatic
        fun create(
            dispatchers: u8.g_2<RxHolder>,
            authDataSource: u8.g_2<AuthDataSource>,
            cartDataSource: u8.g_2<CartDataSource>
        ): AuthCartDataProvider = AuthCartDataProvider(dispatchers, authDataSource, cartDataSource)
    }
}
