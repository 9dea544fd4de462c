/*
 * Holds a cart source for callers such as CartProductsSource to read.
 */
package ru.dalvoza.domain.cart

class RetailCartProducts(
        val cartDataSource: CartDataSource
)
