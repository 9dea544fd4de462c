/*
 * Builds the view model for a promotion link.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PromotionLink
import ru.dalvoza.presentation.model.PromotionLinkView

internal object PromotionLinkViewMapper : (PromotionLink) -> PromotionLinkView {
    /**
     * Every link, whatever its subtype, becomes a view that carries only its url.
     */
    override fun invoke(link: PromotionLink): PromotionLinkView = when (link) {
        else -> PromotionLinkView(link.url)
    }
}
