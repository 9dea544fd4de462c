/*
 * Copies the user's company settings onto the presenter and updates the view.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.auth.Company

internal class SettingsApplier(private val presenter: ProductPresenter) : (Company) -> Unit {
    override fun invoke(company: Company) {
        company.apply {
            presenter.authState = this
            // The selectedSeller and selectedColor fields take the howToBuy and guaranteeLink
            // settings as they stand.
            presenter.selectedSeller = settings.howToBuy
            presenter.installmentLoans = settings.installmentLoans
            presenter.selectedColor = settings.guaranteeLink
            // coefficient must be assigned before setRatingBar, which reads it back from the
            // presenter.
            presenter.coefficient = settings.coefficient
            presenter.view.setRatingBar(presenter.coefficient)
            // The view calls run in this order: rating bar, then closing the screen, then the
            // added-to-cart display.
            presenter.view.closeScreen()
            presenter.view.showAddedToCart()
        }
    }
}
