/*
 * Declares Retrofit calls that pay for an order or an order delivery, each a POST with the id in
 * the path. Payment-touch calls send a PaymentBody; checkout calls send a payment option, alone or
 * with a return URL, and reply with PaymentInitResponse or CheckoutResult. Every order-level call
 * has a delivery counterpart under /api/order-deliveries/.
 */
package ru.dalvoza.data.order

interface OrderPaymentApi {
    /**
     * The call returns a Completable, which reports only success or failure and carries no reply
     * value.
     */
    @retrofit2.http.POST("/api/orders/{id}/payment-touch/")
    fun touchPayment(@retrofit2.http.Path("id") orderId: String, @retrofit2.http.Body body: PaymentBody): io.reactivex.Completable

    @retrofit2.http.POST("/api/order-deliveries/{deliveryId}/payment-touch/")
    fun touchDeliveryPayment(@retrofit2.http.Path("deliveryId") deliveryId: String, @retrofit2.http.Body body: PaymentBody): io.reactivex.Completable

    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutOrderPaymentOption(
        @retrofit2.http.Path("id") orderId: String,
        @retrofit2.http.Body body: PaymentOptionRequest,
    ): io.reactivex.Single<PaymentInitResponse>

    @retrofit2.http.POST("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryPaymentOption(
        @retrofit2.http.Path("deliveryId") deliveryId: String,
        @retrofit2.http.Body body: PaymentOptionRequest,
    ): io.reactivex.Single<PaymentInitResponse>

    /**
     * The path, body and reply type are the same as checkoutOrderPaymentOption.
     */
    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutPaymentOption(
        @retrofit2.http.Path("id") orderId: String,
        @retrofit2.http.Body body: PaymentOptionRequest,
    ): io.reactivex.Single<PaymentInitResponse>

    /**
     * The path, body and reply type are the same as checkoutDeliveryPaymentOption.
     */
    @retrofit2.http.POST("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryPaymentOptionRequest(
        @retrofit2.http.Path("deliveryId") deliveryId: String,
        @retrofit2.http.Body body: PaymentOptionRequest,
    ): io.reactivex.Single<PaymentInitResponse>

    /**
     * This uses the same path as OrderCheckoutApi.checkoutWithReturnUrl, but reads the reply as
     * CheckoutResult, where the URL sits under response.
     */
    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutWithReturnUrl(
        @retrofit2.http.Path("id") orderId: String,
        @retrofit2.http.Body body: CheckoutWithReturnUrlRequest,
    ): io.reactivex.Single<CheckoutResult>

    @retrofit2.http.POST("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDeliveryWithReturnUrl(
        @retrofit2.http.Path("deliveryId") deliveryId: String,
        @retrofit2.http.Body body: CheckoutWithReturnUrlRequest,
    ): io.reactivex.Single<CheckoutResult>
}
