package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.ShopBalance
import ru.terrakok.cicerone.Screen

/**
 * Opens the cart of a check, its balances in the shops, and the payment of an order, handing the
 * payment's outcome back to the screen that opened it.
 */
interface OrderRouter {

    fun createCartFragment(cart: Cart): Fragment

    /** The balances of [cart]'s products in the shops, [shopId] being the current one. */
    fun createBalancesFragment(cart: Cart, shopId: String, balances: List<ShopBalance>): Fragment

    /** The payment screen for [summary], as a route to push. */
    fun createPaymentScreen(summary: OrderSummary): Screen

    /** [listener] receives the paid order's details when the payment screen finishes. */
    fun setResultListener(fragment: Fragment, listener: (OrderDetails) -> Unit)
}
