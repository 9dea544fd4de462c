/*
 * Provider that builds a new CartProductCheck on each get, taking the cart source from the
 * injected CartProvider.
 */
package ru.dalvoza.domain.cart

import javax.inject.Provider
import ru.dalvoza.di.AppProviders

class CartProductCheckFactory(
        private val cartDataSourceProvider: AppProviders.CartProvider
) : Provider<CartProductCheck> {
    override fun get() = CartProductCheck(
            cartDataSource = cartDataSourceProvider.get()
    )
}
