/*
 * Provider that builds a RemoveProductFromCart around a cart source taken from its provider on
 * each get.
 */
package ru.dalvoza.domain.cart

import javax.inject.Provider

class RemoveProductFromCartFactory(
        private val cartDataSourceProvider: Provider<CartDataSource>
) : Provider<RemoveProductFromCart> {
    override fun get() = RemoveProductFromCart(cartDataSource = cartDataSourceProvider.get())
}
