/*
 * Ignores the cart products passed in. It returns the presenter's availability split, which
 * CheckPresenter.splitProductsByAvailability computes from presenter state.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.CartProduct

internal class UpdateCartSplitHandler(private val presenter: CheckPresenter):
    (List<CartProduct>) -> Single<CartAvailability> {

    override fun invoke(cartProducts: List<CartProduct>): Single<CartAvailability> {
        return CheckPresenter.splitProductsByAvailability(presenter)
    }

}
