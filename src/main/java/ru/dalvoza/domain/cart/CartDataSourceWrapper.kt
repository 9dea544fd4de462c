package ru.dalvoza.domain.cart

import javax.inject.Inject

/**
 * Holds one CartDataSource. It is built by injection or by CartDataSourceWrapperFactory.
 */
class CartDataSourceWrapper @Inject constructor(
    val cartDataSource: CartDataSource
) {
    /** Remembers an applied promo code for the carts sent later. */
    fun savePromoCode(code: String) = cartDataSource.savePromoCode(code)
}
