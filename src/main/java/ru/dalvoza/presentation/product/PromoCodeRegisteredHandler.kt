/*
 * Hides the loading indicator when the promo code request is subscribed.
 */
package ru.dalvoza.presentation.product

import disposable.Disposable

private class PromoCodeRegisteredHandler(private val presenter: ProductPresenter) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // This runs on subscription, before the request has finished, not when its result arrives.
        presenter.view.hideLoading()
    }
}
