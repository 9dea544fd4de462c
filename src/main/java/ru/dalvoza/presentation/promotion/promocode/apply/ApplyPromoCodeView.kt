/*
 * Lists the calls a presenter can make on the apply-promo-code screen: filling and clearing the
 * code field, showing carts, messages, errors, promotions and auth state, and opening a promotion
 * by slug.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import ru.dalvoza.domain.cart.Cart
import message.DeliveryMessage
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.presentation.base.BaseView

interface ApplyPromoCodeView : BaseView {
  fun showPromoCode(code: String)
  fun showCart(cart: Cart)
  fun fillPromoCode(code: String)
  fun showMessage(message: DeliveryMessage)
  fun showError(e: Throwable)
  fun hideProgress()
  fun clearPromoCodeInput()
  fun showPromotionsForCart(cart: Cart, deliveryType: CartDeliveryType)
  fun showAuth(isAuthorized: Boolean)
  fun openPromotion(promotionSlug: String)
}
