/*
 * Builds the promotion screens, passing each screen's inputs through its arguments Bundle under
 * fixed keys that the target fragment must read back. It also exposes the promotion config as
 * PromotionDependencies. The promotions list is built by its own newInstance, and the promo codes
 * list takes no arguments.
 */
package ru.dalvoza

import android.os.Bundle
import config.PromotionConfig
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.PromotionsFragment
import ru.dalvoza.presentation.promotion.details.PromotionFragment
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.presentation.promotion.promocode.info.ui.PromocodeInfoFragment

class PromotionScreenFactory(config: PromotionConfig) : PromotionNavigator {

    /**
     * Kept under the PromotionDependencies type, which PromotionConfig must implement;
     * getPromotionDependencies returns this same object.
     */
    private val config: PromotionDependencies = config

    override fun createPromotionsFragment(forTab: Boolean): PromotionsFragment = PromotionsFragment.newInstance(forTab)

    /**
     * The personal promotion is passed as a Parcelable under ARG_PERSONAL_PROMOTION.
     */
    override fun createPromocodeInfoFragment(personalPromotion: PersonalPromotion): PromocodeInfoFragment {
        val fragment = PromocodeInfoFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("ARG_PERSONAL_PROMOTION", personalPromotion)
        fragment.arguments = arguments
        return fragment
    }

    override fun getPromotionDependencies(): PromotionDependencies = config

    override fun createPromotionFragment(promotionId: String): PromotionFragment {
        val fragment = PromotionFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("promotion_id", promotionId)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Passes the cart as a Parcelable and the delivery type as a Serializable, so both must keep
     * those forms for the fragment to read them back.
     */
    override fun createApplyPromoCodeFragment(cart: Cart, deliveryType: CartDeliveryType): ApplyPromoCodeFragment {
        val fragment = ApplyPromoCodeFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("cart", cart)
        arguments.putSerializable("delivery_type", deliveryType)
        fragment.arguments = arguments
        return fragment
    }

    override fun createPromoCodesFragment(): PromoCodesFragment =
        PromoCodesFragment()
}
