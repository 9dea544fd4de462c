/*
 * Loads cart availability and stores it on the presenter, then emits the original cart unchanged.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.Cart

internal class SizeBalancesAction(private val presenter: CheckPresenter) :
    (Cart) -> Single<Cart> {

    override fun invoke(cart: Cart): Single<Cart> {
        // If the availability call fails, no cart is emitted and the error propagates downstream.
        return presenter.getCartAvailability
            .execute(NoParams)
            .doOnSuccess(FunctionConsumer(SizeBalancesSuccessHandler(presenter)))
            .map { cart }
    }

}
