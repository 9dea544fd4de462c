package ru.dalvoza.data.order

/**
 * Both calls post to the same checkout path. They differ in body type and in the response they
 * expect.
 */
internal interface OrderCheckoutApi {
    @V9.o_2("/api/orders/{id}/checkout/")
    fun checkoutSberbank(
        @V9.s_2("id") orderId: String,
        @V9.a_2 paymentOptionRequest: AppCheckoutRequest
    ): B8.s_2<CheckoutResponse>

    @V9.o_2("/api/orders/{id}/checkout/")
    fun checkoutWithReturnUrl(
        @V9.s_2("id") orderId: String,
        @V9.a_2 paymentOptionRequest: CheckoutWithReturnUrlRequest
    ): B8.s_2<PaymentConfirmation>
}
