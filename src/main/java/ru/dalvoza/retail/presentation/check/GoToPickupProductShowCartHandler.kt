/*
 * Passes the received Cart straight to the presenter's view, which shows that cart.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

internal class GoToPickupProductShowCartHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.view.showCart(cart)
    }

}
