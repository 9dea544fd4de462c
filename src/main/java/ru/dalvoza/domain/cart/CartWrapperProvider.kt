/*
 * Dagger factory that wraps the CartDataSource from AppProviders.CartProvider in a new
 * ProductCartDataSourceHolder on each get.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.di.AppProviders

class CartWrapperProvider(
    cartDataSource: AppProviders.CartProvider,
) : dagger.internal.Factory<ProductCartDataSourceHolder> {

    @JvmField
    val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource

    override fun get(): ProductCartDataSourceHolder =
        ProductCartDataSourceHolder(cartDataSource.get())
}
