/*
 * Puts the view into its loading state whenever a promo code is delivered, whatever its value.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.model.PromoCodeView

class RegisterPromoCodeSuccess(
    private val presenter: ProductPresenter
): (PromoCodeView) -> Unit {

    override fun invoke(code: PromoCodeView) {
        presenter.view.showLoading()
    }
}
