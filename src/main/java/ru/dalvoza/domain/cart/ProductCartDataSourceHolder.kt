package ru.dalvoza.domain.cart

import javax.inject.Inject

class ProductCartDataSourceHolder @Inject constructor(
    val cartDataSource: CartDataSource
) : androidx.datastore.preferences.protobuf.f_2(0) {

    /**
     * The parameter lacks val, so instances do not keep productId.
     */
    class ProductIdArgs(
        productId: String
    )

}
