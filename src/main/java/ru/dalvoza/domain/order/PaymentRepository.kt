package ru.dalvoza.domain.order

import com.google.gson.JsonObject
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn

/**
 * Payments taken by an employee for an issued order or a courier delivery: by a payment page
 * (the Single gives its URL), in cash, or on the 2can card terminal (the Single gives the
 * terminal's payment request). The send* calls report the outcome of a payment to the server.
 */
interface PaymentRepository {
    fun checkoutIssuingOrderUrl(orderId: String, paymentOptionId: String, returnUrl: String?): SingleSubscribeOn<String>

    fun checkoutDeliveryUrl(deliveryId: String, paymentOptionId: String, returnUrl: String?): SingleSubscribeOn<String>

    fun sendOrderUpdate(orderId: String, paymentId: String, info: JsonObject?): CompletableSubscribeOn

    fun checkoutDeliveryCash(deliveryId: String, paymentOptionId: String): SingleSubscribeOn<String>

    fun checkoutDeliveryTwoCan(deliveryId: String, paymentOptionId: String): SingleSubscribeOn<PaymentRequest>

    fun checkoutIssuingOrderTwoCan(orderId: String, paymentOptionId: String): SingleSubscribeOn<PaymentRequest>

    fun sendOrderCancel(deliveryId: String, paymentId: String, info: JsonObject?): CompletableSubscribeOn

    fun checkoutIssuingOrderCash(orderId: String, paymentOptionId: String): SingleSubscribeOn<String>
}
