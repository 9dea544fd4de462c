package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

/**
 * One line of a cart or an order: [quantity] items of [product] in one size. [state] is the line's
 * state in an order (null in a cart), [price] what the line costs in the cart, [characteristic]
 * the product variant chosen, if any.
 */
@Parcelize
data class CartProduct(
    val id: String,
    val product: Product,
    val quantity: ProductQuantity,
    val state: State? = null,
    val price: CartProductPrice? = null,
    val characteristic: String? = null,
) : Parcelable {

    enum class State {
        NEW,
        COLLECTING,
        COLLECTED,
        UNCOLLECTING,
        UNCOLLECTED,
        SHIPPING,
        READY,
        DONE,
        CANCELED,
        EXPIRED,
        RETURNED,
        REJECTED,
    }

    companion object {
        /** A cart line of [product]; its id is the product id, with the size after a colon if any. */
        fun create(product: Product, productQuantity: ProductQuantity, price: CartProductPrice?): CartProduct =
            CartProduct(
                id = productQuantity.size?.let { "${product.id}:$it" } ?: product.id,
                product = product,
                quantity = productQuantity,
                price = price,
            )
    }
}
