/*
 * Loads the cart's products along a path chosen by the running software. Catalog goes through
 * GetCartProducts, which reads the auth state first. RetailCrm asks the retail cart source
 * directly as unauthenticated, with cachedFirst and forDelivery both off.
 */
package ru.dalvoza.domain.cart

import appinfo.ApplicationInfo
import appinfo.Software
import io.reactivex.Single
import ru.dalvoza.domain.NoParams

class CartProductsSource(
        private val applicationInfo: ApplicationInfo,
        private val getCartProducts: GetCartProducts,
        private val getRetailCartProducts: RetailCartProducts
) {
    fun loadCartProducts(): Single<List<CartProduct>> =
            when (applicationInfo.getSoftware()) {
                Software.Catalog -> getCartProducts.execute(NoParams)
                Software.RetailCrm -> getRetailCartProducts.cartDataSource.getCartProducts(
                        isUserAuth = false,
                        cachedFirst = false,
                        forDelivery = false
                )
            }
}
