/*
 * Holds the injected cart data source and a product id argument type.
 */
package ru.dalvoza.domain.cart

import javax.inject.Inject

class ProductCartDataSourceHolder @Inject constructor(
    val cartDataSource: CartDataSource
) {

    class ProductIdArgs(
        productId: String
    )

}
