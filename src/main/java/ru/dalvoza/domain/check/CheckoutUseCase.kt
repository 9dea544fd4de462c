/*
 * Runs a checkout as one Completable chain: it may delete the cart, then finishes the check, then
 * completes it. Each step starts only after the one before it succeeds.
 */
package ru.dalvoza.domain.check

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.cart.CartDataSource

class CheckoutUseCase(
    private val cartDataSource: CartDataSource,
    private val checkDataSource: CheckDataSource
) : UseCase<CheckoutUseCase.Params>() {
    class Params(val isFullCheckout: Boolean)

    override fun execute(params: Params): Completable {
        /**
         * A full checkout keeps the cart. Otherwise the cart is deleted first, and an error there
         * skips both check steps.
         */
        return if (params.isFullCheckout) {
            Completable.complete()
        } else {
            cartDataSource.deleteCart()
        }.andThen(
            checkDataSource.finishCheck()
        ).andThen(
            checkDataSource.completeCheck()
        )
    }
}
