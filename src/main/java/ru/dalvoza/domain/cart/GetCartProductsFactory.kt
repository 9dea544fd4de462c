/*
 * Provider that builds a GetCartProducts on each get, fetching the auth source and the cart source
 * from their providers at call time.
 */
package ru.dalvoza.domain.cart

import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthDataSource

class GetCartProductsFactory(
        private val authDataSourceProvider: Provider<AuthDataSource>,
        private val cartDataSourceProvider: Provider<CartDataSource>
) : Provider<GetCartProducts> {
    override fun get() = GetCartProducts(
            authDataSource = authDataSourceProvider.get(),
            cartDataSource = cartDataSourceProvider.get()
    )
}
