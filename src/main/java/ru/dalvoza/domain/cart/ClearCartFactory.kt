/*
 * Provider that builds a ClearCart around a cart source fetched on each get.
 */
package ru.dalvoza.domain.cart

import javax.inject.Provider

class ClearCartFactory(private val cartDataSourceProvider: Provider<CartDataSource>) : Provider<ClearCart> {
    override fun get() = ClearCart(cartDataSource = cartDataSourceProvider.get())
}
