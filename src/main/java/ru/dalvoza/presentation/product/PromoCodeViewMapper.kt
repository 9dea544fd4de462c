/*
 * Turns a domain promo code into its view model by delegating invocation to asView.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.presentation.model.PromoCodeView
import ru.dalvoza.presentation.model.asView

object PromoCodeViewMapper: (PromoCode) -> PromoCodeView by PromoCode::asView
