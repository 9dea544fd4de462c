package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProduct

/** Takes a product line (a product in one size) off the check's cart; gives the products left. */
class RemoveProductFromCheck(private val cartDataSource: CartDataSource) {

    /** The line to remove: the product, its size (null: no sizes) and how many units it holds. */
    class ProductSelectionArgs(val productId: String, val sizeId: String?, val count: Int)

    /** The line's quantity goes to 0, which removes it. */
    operator fun invoke(args: ProductSelectionArgs): Single<List<CartProduct>> =
        cartDataSource.changeProductQuantity(cartProductId(args), args.sizeId, 0)

    // A cart line's id is the product id, with ":size" for a sized product (see CartProduct.create).
    private fun cartProductId(args: ProductSelectionArgs): String =
        args.sizeId?.let { "${args.productId}:$it" } ?: args.productId
}
