package ru.dalvoza.domain.cart

import javax.inject.Inject

class CartDataSourceLambda @Inject constructor(
    val cartDataSource: CartDataSource
) : usecase.UseCase<CartDataSourceLambda.ProductSelectionArgs, ProductCartData.Selection>(0) {

    /**
     * The cart line to set: the product, its size (null: no sizes) and the new quantity.
     */
    class ProductSelectionArgs(
        val productId: String,
        val selectionAncestryTraceJson: String?,
        val quantity: Int
    )

    /**
     * Sets the cart line of the product in size [ProductSelectionArgs.selectionAncestryTraceJson]
     * (null: no sizes) to the quantity, waiting for the cart's answer, and gives that selection.
     */
    override fun execute(params: ProductSelectionArgs): ProductCartData.Selection {
        val size = params.selectionAncestryTraceJson
        // A cart line's id is the product id, with ":size" for a sized product (see CartProduct.create).
        val cartProductId = size?.let { "${params.productId}:$it" } ?: params.productId
        cartDataSource.changeProductQuantity(cartProductId, size, params.quantity).blockingGet()
        return ProductCartData.Selection(params.productId, size, params.quantity)
    }

}
