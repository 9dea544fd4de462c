/*
 * Provider that assembles a CartProductsSource on each get, pulling the application info, the
 * GetCartProducts use case and the RetailCartProducts from their own providers at that moment.
 */
package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import javax.inject.Provider

class CartProductsSourceFactory(
    private val applicationInfoProvider: Provider<ApplicationInfo>,
    private val getCartProductsProvider: Provider<GetCartProducts>,
    private val getRetailCartProductsProvider: RetailCartProductsFactory
) : Provider<CartProductsSource> {
    override fun get() = CartProductsSource(
        applicationInfo = applicationInfoProvider.get(),
        getCartProducts = getCartProductsProvider.get(),
        getRetailCartProducts = getRetailCartProductsProvider.get()
    )
}
