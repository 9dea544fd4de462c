/*
 * Reacts to a favorite change by updating add-to-cart state when the change concerns the
 * presenter's current product, and shows a notification for the changed product id.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.FavoriteChange

class FavoriteChangeHandler(
    private val presenter: ProductPresenter
): (FavoriteChange) -> Unit {

    override fun invoke(change: FavoriteChange) {
        val matchesProduct = change.productId == presenter.requireProduct().id
        val isFavorite = change.isFavorite
        // For other products the add-to-cart state is left untouched; the notification is shown in
        // both cases.
        if (matchesProduct) {
            presenter.view.setAddToCartEnabled(isFavorite)
        }
        presenter.view.showNotification(change.productId, isFavorite)
    }
}
