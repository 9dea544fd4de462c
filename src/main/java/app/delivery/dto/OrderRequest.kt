package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the order id, which is the body of callOrderByCourier.
 */
internal class OrderRequest(
    @b_2("order")
    private val orderId: String
)
