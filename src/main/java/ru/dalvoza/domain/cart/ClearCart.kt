/*
 * Holds a cart source; execute returns its getPromoCodes result unchanged.
 */
package ru.dalvoza.domain.cart

class ClearCart(
 private val cartDataSource: CartDataSource
) {
    fun execute() = cartDataSource.getPromoCodes();
}
