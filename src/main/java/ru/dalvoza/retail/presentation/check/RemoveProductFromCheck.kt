package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProduct

/** Takes units of a product line (a product in one size) off the check's cart; gives the products left. */
class RemoveProductFromCheck(private val cartDataSource: CartDataSource) {

    /** The row to remove: the product, its size (null: no sizes) and how many units it holds. */
    class ProductSelectionArgs(val productId: String, val sizeId: String?, val count: Int)

    /** The line loses the [ProductSelectionArgs.count] units of the row (the cart keeps them by product id and size). */
    operator fun invoke(args: ProductSelectionArgs): Single<List<CartProduct>> =
        cartDataSource.changeProductQuantity(args.productId, args.sizeId, args.count)
}
