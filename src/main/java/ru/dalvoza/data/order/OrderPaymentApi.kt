package ru.dalvoza.data.order

/**
 * Order endpoints take the order id and delivery endpoints take the delivery id. Each side has a
 * touch call and checkout calls.
 */
internal interface OrderPaymentApi {
    @V9.o_2("/api/orders/{id}/payment-touch/")
    fun touchPayment(@V9.s_2("id") orderId: String, @V9.a_2 body: PaymentBody): B8.a_2

    @V9.o_2("/api/order-deliveries/{deliveryId}/payment-touch/")
    fun touchDeliveryPayment(@V9.s_2("deliveryId") deliveryId: String, @V9.a_2 body: PaymentBody): B8.a_2

    /**
     * Three methods post to the order checkout path. The two that take PaymentOptionRequest expect
     * PaymentInitResponse, and the return-URL one expects CheckoutResult.
     */
    @V9.o_2("/api/orders/{id}/checkout/")
    fun checkoutOrderPaymentOption(
        @V9.s_2("id") orderId: String,
        @V9.a_2 body: PaymentOptionRequest,
    ): B8.s_2<PaymentInitResponse>

    @V9.o_2("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryPaymentOption(
        @V9.s_2("deliveryId") deliveryId: String,
        @V9.a_2 body: PaymentOptionRequest,
    ): B8.s_2<PaymentInitResponse>

    /**
     * Uses the same path, body and response type as checkoutOrderPaymentOption.
     */
    @V9.o_2("/api/orders/{id}/checkout/")
    fun checkoutPaymentOption(
        @V9.s_2("id") orderId: String,
        @V9.a_2 body: PaymentOptionRequest,
    ): B8.s_2<PaymentInitResponse>

    @V9.o_2("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryPaymentOptionRequest(
        @V9.s_2("deliveryId") deliveryId: String,
        @V9.a_2 body: PaymentOptionRequest,
    ): B8.s_2<PaymentInitResponse>

    @V9.o_2("/api/orders/{id}/checkout/")
    fun checkoutWithReturnUrl(
        @V9.s_2("id") orderId: String,
        @V9.a_2 body: CheckoutWithReturnUrlRequest,
    ): B8.s_2<CheckoutResult>

    @V9.o_2("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryWithReturnUrl(
        @V9.s_2("deliveryId") deliveryId: String,
        @V9.a_2 body: CheckoutWithReturnUrlRequest,
    ): B8.s_2<CheckoutResult>
}
