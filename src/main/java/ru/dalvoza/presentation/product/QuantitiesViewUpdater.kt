/*
 * Shows the Review elements of a mixed list, then refreshes the availability view from the
 * presenter's selected size and availability.
 */
package ru.dalvoza.presentation.product

import models.Review

class QuantitiesViewUpdater(
    private val presenter: ProductPresenter
): (List<*>) -> Unit {

    override fun invoke(quantities: List<*>) {
        // Elements of other types are dropped; an empty result still reaches showReviews.
        presenter.view.showReviews(quantities.filterIsInstance<Review>())
        val selectedAvailability = presenter.selectedAvailability
        presenter.updateAvailabilityView(
            presenter.selectedSizeId,
            selectedAvailability
        )
    }
}
