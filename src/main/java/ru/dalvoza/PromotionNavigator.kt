/*
 * Contract for the promotion screens. It covers the list (optionally in selection mode), a single
 * promotion by id, and the promo code list, info and apply screens. It also returns the
 * PromotionDependencies object.
 */
package ru.dalvoza

import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.PromotionsFragment
import ru.dalvoza.presentation.promotion.details.PromotionFragment
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.presentation.promotion.promocode.info.ui.PromocodeInfoFragment

interface PromotionNavigator {
    fun createPromotionsFragment(isSelectionMode: Boolean): PromotionsFragment

    fun getPromotionDependencies(): PromotionDependencies

    fun createPromocodeInfoFragment(promotion: PersonalPromotion): PromocodeInfoFragment

    fun createPromotionFragment(promotionId: String): PromotionFragment

    /**
     * The apply screen is built from the current cart and its delivery type, so both must be known
     * before it is created.
     */
    fun createApplyPromoCodeFragment(cart: Cart, deliveryType: CartDeliveryType): ApplyPromoCodeFragment

    fun createPromoCodesFragment(): PromoCodesFragment
}
