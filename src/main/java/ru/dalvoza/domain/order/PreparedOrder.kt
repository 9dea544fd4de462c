package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.Destination
import ru.dalvoza.domain.cart.Cart

/**
 * An order ready to be sent: who receives it and the [cart] it is made of. [isConfirmed] tells
 * whether the customer has confirmed it.
 */
sealed class PreparedOrder : Parcelable {
    abstract val recipient: Recipient?
    abstract val cart: Cart
    abstract val isConfirmed: Boolean

    /** Goods the employee scanned in the shop ([barcode] of the check), taken from [shopBalances]. */
    @Parcelize
    data class ScannedOrder(
        override val recipient: Recipient?,
        override val cart: Cart,
        override val isConfirmed: Boolean,
        val barcode: String,
        val shopBalances: List<ShopBalance>,
    ) : PreparedOrder()

    /** Goods taken from the shop's stock line by line ([items]). */
    @Parcelize
    data class PreparedOrderItems(
        override val recipient: Recipient?,
        override val cart: Cart,
        override val isConfirmed: Boolean,
        val items: List<ShopBalance>,
    ) : PreparedOrder()

    /** An order delivered to [destination]. */
    @Parcelize
    data class RegularOrder(
        override val recipient: Recipient?,
        override val cart: Cart,
        override val isConfirmed: Boolean,
        val destination: Destination,
    ) : PreparedOrder()

    /** A return of the goods of order [orderNumber]. */
    @Parcelize
    data class ReturnOrder(
        override val recipient: Recipient?,
        override val cart: Cart,
        override val isConfirmed: Boolean,
        val orderNumber: String,
    ) : PreparedOrder()
}
