package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.Cart

/**
 * Called with the loaded cart before PaymentOptionsAction maps back to the incoming cart.
 */
internal class PaymentOptionsSuccessHandler(private val presenter: CheckPresenter):
    (Cart) -> Unit {
    override fun invoke(cart: Cart) {
        // The loaded result is not used here.
    }

}
