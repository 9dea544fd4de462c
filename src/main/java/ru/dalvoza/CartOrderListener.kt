/*
 * Callbacks for an order flow: submission with the cart, comment and shop balances, or dismissal.
 */
package ru.dalvoza

import app.navigation.RootCommand

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance

interface CartOrderListener {
    fun onOrderSubmitted(root: RootCommand, cart: Cart, comment: String, balances: List<ShopBalance>)
    fun onOrderDismissed(root: RootCommand)
}
