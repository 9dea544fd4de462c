/*
 * Injection provider that builds a CartDataSourceWrapper, resolving the cart source on each get.
 */
package ru.dalvoza.domain.cart

import javax.inject.Inject
import javax.inject.Provider

class CartDataSourceWrapperFactory @Inject constructor(
    val cartDataSource: Provider<CartDataSource>
): Provider<CartDataSourceWrapper> {

    override fun get(): CartDataSourceWrapper {
        return CartDataSourceWrapper(
            cartDataSource = cartDataSource.get()
        )
    }

}
