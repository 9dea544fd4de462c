package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

internal class PromotionsLoadedHandler(private val presenter: ProductPresenter) : (List<Product>) -> Unit {
    override fun invoke(promotionList: List<Product>) {
        // Stored first, so reloadProductPrices sees the new list.
        presenter.personalPromotions = promotionList
        presenter.view.showRelatedProducts(presenter.asPromotionLabels(promotionList))
        presenter.reloadProductPrices()
    }
}
