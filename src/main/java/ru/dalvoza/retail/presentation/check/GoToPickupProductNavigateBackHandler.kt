/*
 * Discards the emitted Cart and calls navigateBack on the presenter's view.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

internal class GoToPickupProductNavigateBackHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.view.navigateBack()
    }

}
