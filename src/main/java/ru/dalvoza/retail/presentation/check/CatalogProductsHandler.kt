/*
 * Stores the received cart products as the presenter's pickupProducts, replacing the previous
 * list.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal class CatalogProductsHandler(private val presenter: CheckPresenter):
    (List<CartProduct>) -> Unit {

    override fun invoke(result: List<CartProduct>) {
        presenter.pickupProducts = result
    }

}
