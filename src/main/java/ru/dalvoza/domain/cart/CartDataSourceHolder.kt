package ru.dalvoza.domain.cart

import javax.inject.Inject

/**
 * Holds the injected CartDataSource.
 */
class CartDataSourceHolder @Inject constructor(
    val cartDataSource: CartDataSource
)
