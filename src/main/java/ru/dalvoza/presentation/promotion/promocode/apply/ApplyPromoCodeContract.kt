/*
 * Declares what the apply-promo-code screen can ask of its presenter: setting the cart and
 * delivery type, entering a code, picking or applying promotions, and refreshing, on top of the
 * presenter lifecycle.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.LifecyclePresenter

interface ApplyPromoCodeContract : LifecyclePresenter {
  fun onPromotionSelected(promotion: PersonalPromotion)

  fun setDeliveryType(deliveryType: CartDeliveryType)

  fun onApplyClick(code: String)

  fun onPromotionApply(promotion: PersonalPromotion)

  fun refresh()

  fun onCartChanged(cart: Cart)

  fun setCart(cart: Cart)
}
