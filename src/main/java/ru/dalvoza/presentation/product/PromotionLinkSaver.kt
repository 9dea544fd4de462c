/*
 * Stores a mapped promotion link on the presenter.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.model.PromotionLinkView

internal class PromotionLinkSaver(private val presenter: ProductPresenter) : (PromotionLinkView) -> Unit {
    override fun invoke(link: PromotionLinkView) {
        // The link is kept in the presenter's selectedSizeState field.
        presenter.selectedSizeState = link
    }
}
