/*
 * Ignores the availability value and builds a Single<Cart> from the presenter's pickupProducts
 * through getCartForProducts.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.Single
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartUseCase

internal class GoToPickupRetailCartHandler(private val presenter: CheckPresenter):
    (CartAvailability) -> Single<Cart> {

    /**
     * pickupProducts is read at call time, and null and false fill the other Params.
     */
    override fun invoke(cartAvailability: CartAvailability) =
        presenter.getCartForProducts.execute(CartUseCase.Params(presenter.pickupProducts, null, false))

}
