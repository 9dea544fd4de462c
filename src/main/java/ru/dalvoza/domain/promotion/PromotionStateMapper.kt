/*
 * Maps a personal promotion and the code currently applied to one PromotionState, checking the
 * promotion's own code first and its promotion-level flags only otherwise.
 */
package ru.dalvoza.domain.promotion

object PromotionStateMapper {

    /**
     * A promo code takes precedence: when one is present, hasPromocodes is never consulted.
     */
    fun resolveStatus(promotion: PersonalPromotion, appliedCode: String?): PromotionState {
        val promoCode = promotion.promotionCode

        return when {
            promoCode != null -> {
                if (PromotionCode.Action.USE in promoCode.actions) {
                    // This is an exact string match: for code "SALE10" with USE, an appliedCode of
                    // "SALE10" gives Applied, while null or "SALE5" gives CanBeUsed("SALE10").
                    if (promoCode.code == appliedCode) {
                        PromotionState.Applied
                    } else {
                        PromotionState.CanBeUsed(promoCode.code)
                    }
                } else {
                    PromotionState.NotApplicable
                }
            }
            // Without a code, REGISTER chooses RequiresRegistration over Unavailable, and a false
            // hasPromocodes falls through to NotApplicable.
            promotion.hasPromocodes -> {
                if (PersonalPromotion.Action.REGISTER in promotion.actions) {
                    PromotionState.RequiresRegistration
                } else {
                    PromotionState.Unavailable
                }
            }

            else -> PromotionState.NotApplicable
        }
    }
}
