package ru.dalvoza.presentation.product

import ru.dalvoza.domain.auth.Company

internal class SettingsApplier(private val presenter: ProductPresenter) : (Company) -> Unit {
    override fun invoke(company: Company) {
        company.apply {
            presenter.authState = settings.priceRestriction
            presenter.selectedSeller = settings.howToBuy
            presenter.installmentLoans = settings.installmentLoans
            presenter.selectedColor = settings.guaranteeLink
            // quantity must be assigned before setRatingBar, which reads it back from the
            // presenter.
            presenter.quantity = settings.coefficient
            presenter.view.setRatingBar(presenter.quantity)
            presenter.view.closeScreen()
            presenter.view.showAddedToCart()
        }
    }
}
