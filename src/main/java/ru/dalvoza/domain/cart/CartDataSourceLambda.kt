package ru.dalvoza.domain.cart

import javax.inject.Inject

class CartDataSourceLambda @Inject constructor(
    val cartDataSource: CartDataSource
) : usecase.UseCase<CartDataSourceLambda.ProductSelectionArgs, ProductCartData.Selection>(0) {

    /**
     * The parameters lack val, so instances keep none of these values.
     */
    class ProductSelectionArgs(
        productId: String,
        selectionAncestryTraceJson: String?,
        quantity: Int
    )

}
