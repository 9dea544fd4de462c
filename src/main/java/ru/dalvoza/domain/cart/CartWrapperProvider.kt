package ru.dalvoza.domain.cart

import ru.dalvoza.di.AppProviders

/**
 * Gives a new holder on each call, wrapping what cartDataSource yields then.
 */
class CartWrapperProvider(
    cartDataSource: AppProviders.CartProvider,
) : u8.c_2<ProductCartDataSourceHolder> {

    @JvmField
    val cartDataSource: P8.a_2<CartDataSource> = cartDataSource

    override fun get(): ProductCartDataSourceHolder =
        ProductCartDataSourceHolder(cartDataSource.get())
}
