/*
 * The possible outcomes of PromotionStateMapper.resolveStatus for a personal promotion.
 */
package ru.dalvoza.domain.promotion

sealed interface PromotionState {
    object NotApplicable : PromotionState

    object Applied : PromotionState

    object RequiresRegistration : PromotionState

    object Unavailable : PromotionState

    /**
     * The only state that carries data: the promo code that can still be applied.
     */
    data class CanBeUsed(val code: String) : PromotionState
}
