/*
 * Wraps the cart in a Single and applies getPaymentOptions, an extension reachable here only
 * inside with(presenter).
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.Cart

internal class PaymentOptionsAction(private val presenter: CheckPresenter):
    (Cart) -> Single<Cart> {

    override fun invoke(cart: Cart): Single<Cart> =
        with(presenter) { Single.just(cart).getPaymentOptions() }

}
