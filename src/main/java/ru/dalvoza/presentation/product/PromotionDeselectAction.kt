/*
 * A no-argument callback that calls the presenter's applyPromotion for the held promotion with
 * false.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion

internal class PromotionDeselectAction(private val presenter: ProductPresenter, private val promotion: PersonalPromotion) : () -> Unit {
    override fun invoke() {
        presenter.applyPromotion(promotion, false)
    }
}
