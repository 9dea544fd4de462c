/*
 * Reacts to the result of an add-to-cart request on the product screen. A successful add is
 * reported to analytics using the selected size's variant, an unavailable size refreshes the
 * availability view, and any other result does nothing.
 */
package ru.dalvoza.presentation.product

import analytics2.AddToCartEvent
import events.AddToCartItem
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.domain.cart.CartResult

private class AddSizeToCartHandler(private val presenter: ProductPresenter) : (CartResult) -> Unit {
    override fun invoke(result: CartResult) {
        when (result) {
            CartResult.Added -> {
                val product = presenter.requireProduct()
                val sizeId = presenter.selectedSizeId
                val variant = product.getVariant(sizeId)
                // The event value and the size price both come from the selected variant's price,
                // and quantity is fixed at 1. The item price is the product's minimum price, or
                // null when that is zero or less: 0 gives null, and 150 gives 150.
                presenter.analytics.tracker.track(
                    AddToCartEvent(
                        screenName = AnalyticsView.PRODUCT,
                        value = variant.price,
                        item = AddToCartItem(
                            productId = product.id,
                            productSource = product.source,
                            sizeId = sizeId,
                            sizePrice = variant.price,
                            quantity = 1,
                            price = product.getMinPrice().let { if (it > 0) it else null }
                        )
                    )
                )
            }
            // The view is refreshed with the size and availability the presenter holds now.
            CartResult.Unavailable -> presenter.updateAvailabilityView(
                presenter.selectedSizeId,
                presenter.selectedAvailability
            )
            CartResult.Other -> {
            }
        }
    }
}
