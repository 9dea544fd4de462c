package ru.dalvoza.domain.cart

import javax.inject.Inject

/**
 * Holds the injected CartDataSource. The superclass is constructed with 0.
 */
class CartDataSourceHolder @Inject constructor(
    val cartDataSource: CartDataSource
) : androidx.datastore.preferences.protobuf.f_2(0)
