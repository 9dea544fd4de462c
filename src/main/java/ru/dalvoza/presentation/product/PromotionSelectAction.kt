/*
 * A no-argument callback that calls the presenter's applyPromotion for the held promotion with
 * true.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion

internal class PromotionSelectAction(private val presenter: ProductPresenter, private val promotion: PersonalPromotion) : () -> Unit {
    override fun invoke() {
        presenter.applyPromotion(promotion, true)
    }
}
