/*
 * Predicate that returns true when an order's action set contains none of
 * PaymentFlowUseCase2.PAYMENT_ACTIONS.
 */
package ru.dalvoza.domain.payment

import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.payment.PaymentFlowUseCase2 as IsPaymentSuccess

class NotCoveredActionsCheck(
    private val useCase: IsPaymentSuccess
) : (Set<Order.Action>) -> Boolean {
    /**
     * An empty action set returns true.
     */
    override fun invoke(orderActions: Set<Order.Action>): Boolean =
        IsPaymentSuccess.PAYMENT_ACTIONS.none { it in orderActions }
}
