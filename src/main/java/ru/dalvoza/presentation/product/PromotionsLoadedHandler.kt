/*
 * Applies a loaded list of personal promotions to the presenter and the view.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion

internal class PromotionsLoadedHandler(private val presenter: ProductPresenter) : (List<PersonalPromotion>) -> Unit {
    override fun invoke(promotionList: List<PersonalPromotion>) {
        // The list is saved on the presenter before the labels are shown and before the price
        // reload, which runs last.
        presenter.personalPromotions = promotionList
        presenter.view.showPromotionLabels(presenter.asPromotionLabels(promotionList))
        presenter.reloadProductPrices()
    }
}
