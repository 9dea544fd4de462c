/*
 * Runs the pickup interactor on the presenter's cart products and cart product map on the io
 * scheduler, with results delivered on the ui scheduler. Loading shows while it runs, then pickup
 * opens with the result or the error is shown.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

internal class PickupClickAction(
    private val receiver: CheckPresenter
) : () -> Unit {

    override fun invoke() {
        val schedulers = receiver.schedulers
        val single = receiver.pickupInteractor.execute(receiver.cartProducts, receiver.cartProductsMap)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        // SingleDoAfterTerminate hides loading after either success or error, once the subscriber
        // callback has run.
        val observer = SingleDoAfterTerminate(SingleDoOnSubscribe(single) { receiver.showLoading() }) { receiver.hideLoading() }
            .subscribe({ receiver.openPickup(it) }, { receiver.showError(it) })
        receiver.addDisposable(receiver.disposables, observer)
    }
}
