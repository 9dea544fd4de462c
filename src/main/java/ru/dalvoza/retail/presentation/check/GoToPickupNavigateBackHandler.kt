/*
 * Ignores the Cart it receives and asks the presenter's view to navigate back.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

internal class GoToPickupNavigateBackHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.view.navigateBack()
    }

}
