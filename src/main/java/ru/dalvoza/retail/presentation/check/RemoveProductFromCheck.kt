package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ShortCartProduct

/** Takes units of a product line (a product in one size) off the check's cart; gives the products left. */
class RemoveProductFromCheck(private val cartDataSource: CartDataSource) {

    /** The row to remove: the product, its size (null: no sizes) and how many units it holds. */
    class ProductSelectionArgs(val productId: String, val sizeId: String?, val count: Int)

    /**
     * The line loses the [ProductSelectionArgs.count] units of the row (the cart keeps them by product id and size);
     * the cart left is saved, as a signed-in customer's check reads the back end's saved cart.
     */
    operator fun invoke(args: ProductSelectionArgs): Single<List<CartProduct>> =
        cartDataSource.changeProductQuantity(args.productId, args.sizeId, args.count).flatMap { left ->
            cartDataSource.deleteProducts(ArrayList(left.map { ShortCartProduct(it.product.id, it.quantity) })).toSingleDefault(left)
        }
}
