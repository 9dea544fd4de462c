/*
 * Sends one cart product to the cart use case on the io scheduler and delivers the result on the
 * ui scheduler, where it opens the product's pickup screen.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartUseCase

internal class PickupProductClickAction(
    private val presenter: CheckPresenter,
    private val product: CartProduct
) : () -> Unit {

    override fun invoke() {
        val schedulers = presenter.schedulers
        // Params wraps the single product in a one-element list.
        val single = presenter.cartUseCase.execute(CartUseCase.Params(listOf(product)))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        val observer = single.doOnSubscribe { presenter.showLoading() }
            .subscribe({ presenter.hideLoading(); presenter.openPickupProduct(it) }, { presenter.showError(it) })
        // Stores the subscription in the presenter's disposables collection through addDisposable.
        presenter.addDisposable(presenter.disposables, observer)
    }
}
