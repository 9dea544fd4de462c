package app.delivery.dto

import r7.b_2

/**
 * Carries only the order id, which is the body of callOrderByCourier.
 */
internal class OrderRequest(
    @b_2("order")
    private val orderId: String
)
