/*
 * Displays a mapped promotion link in the product view.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.model.PromotionLinkView

internal class PromotionLinkShower(private val view: ProductView) : (PromotionLinkView) -> Unit {
    override fun invoke(link: PromotionLinkView) {
        view.showPromotionLink(link)
    }
}
