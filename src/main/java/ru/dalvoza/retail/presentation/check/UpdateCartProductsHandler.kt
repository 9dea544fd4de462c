package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal class UpdateCartProductsHandler(private val presenter: CheckPresenter):
    (List<CartProduct>) -> Unit {

    override fun invoke(result: List<CartProduct>) {
        // Replaces cartProducts wholesale; an empty result leaves the presenter with no products.
        presenter.cartProducts = result
    }

}
