/*
 * Hands the received Cart to the presenter's view to display it.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

internal class GoToPickupShowCartHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.view.showCart(cart)
    }

}
