/*
 * On a delivered promo code, asks the presenter to load products for the promotion captured at
 * construction, whatever the code is.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.model.PromoCodeView

class RegisterPromoCodeApply(
    private val presenter: ProductPresenter,
    private val promotion: PersonalPromotion
): (PromoCodeView) -> Unit {

    override fun invoke(code: PromoCodeView) {
        presenter.loadPromotionsProduct(promotion)
    }
}
