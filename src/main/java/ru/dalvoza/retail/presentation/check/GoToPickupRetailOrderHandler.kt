/*
 * Opens the order dialog for a cart with the employee name. It adds one ShopBalance of count 1 per
 * payment option barcode, so two options give two balances.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance

internal class GoToPickupRetailOrderHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.view.showOrderDialog(cart, presenter.employeeName, presenter.paymentOptions.map { ShopBalance(it.barcode, 1) })
    }

}
