/*
 * The three UI states the discount details screen can render.
 */
package ru.dalvoza.order.payment.discount_details.presentation

import ru.dalvoza.domain.cart.ShopGroup

sealed interface DiscountDetailsState {
    object LoadingState : DiscountDetailsState
    data class Ready(
        val discounts: List<ShopGroup>,
        val totalDiscountAmount: Double,
    ) : DiscountDetailsState

    /**
     * The screen can ask for a retry through onRetryClick alone, without a reference to the view
     * model.
     */
    data class Error(val error: Throwable, val onRetryClick: () -> Unit) :
        DiscountDetailsState
}
