/*
 * Reloads the cart, hands it to the presenter, loads size balances, then runs the pickup
 * interactor on the presenter's current cart products and opens the retail pickup screen.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

internal class PickupRetailClickAction(
    private val receiver: CheckPresenter
) : () -> Unit {

    override fun invoke() {
        // doOnSuccess runs onCartUpdated before the later map step reads receiver.cartProducts.
        val single = receiver.getCartSummary.cartRepository.getCart(false, true, false)
            .doOnSuccess { receiver.onCartUpdated(it) }
            // Loads the size balances and passes the cart on unchanged.
            .flatMap { cart -> receiver.loadSizeBalances().map { cart } }
            .map { receiver.cartProducts }
            .flatMap { products -> receiver.pickupInteractor.execute(products, receiver.cartProductsMap) }
        val schedulers = receiver.schedulers
        val observed = single.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
        // SingleDoFinally hides loading after success, error or disposal; errors reach an empty
        // handler and show nothing.
        val observer = SingleDoFinally(SingleDoOnSubscribe(observed) { receiver.showLoading() }) { receiver.hideLoading() }
            .subscribe({ receiver.openPickupRetail(it) }, { })
        receiver.addDisposable(receiver.disposables, observer)
    }
}
