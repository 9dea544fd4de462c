/*
 * Declares Retrofit calls that POST a body to one order's checkout endpoint; both calls use the
 * same path and differ only in body and reply type.
 */
package ru.dalvoza.data.order

interface OrderCheckoutApi {
    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutSberbank(
        @retrofit2.http.Path("id") orderId: String,
        @retrofit2.http.Body paymentOptionRequest: AppCheckoutRequest
    ): io.reactivex.Single<CheckoutResponse>

    /**
     * The reply is read as PaymentConfirmation, which has the URL at the top level.
     */
    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutWithReturnUrl(
        @retrofit2.http.Path("id") orderId: String,
        @retrofit2.http.Body paymentOptionRequest: CheckoutWithReturnUrlRequest
    ): io.reactivex.Single<PaymentConfirmation>
}
