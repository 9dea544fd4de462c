/*
 * Provider that builds a RetailCartProducts around a cart source fetched on each get call.
 */
package ru.dalvoza.domain.cart

import javax.inject.Provider

class RetailCartProductsFactory(
        private val cartDataSourceProvider: Provider<CartDataSource>
) : Provider<RetailCartProducts> {
    override fun get() = RetailCartProducts(cartDataSource = cartDataSourceProvider.get())
}
