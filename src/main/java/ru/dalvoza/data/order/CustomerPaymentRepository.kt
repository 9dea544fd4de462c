/*
 * Starts an order checkout through OrderCheckoutApi in one of two ways: with a return URL, giving
 * the payment id and confirmation URL, or as a Sberbank app checkout, giving
 * SberbankPaymentSettings. Both methods build a body, pass the API Single through
 * NetworkClient2.execute, map the reply and subscribe on the io scheduler.
 */
package ru.dalvoza.data.order

import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.cart.CartGuardMapper
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.order.OrderRequests
import ru.dalvoza.domain.order.SberbankPaymentSettings

internal class CustomerPaymentRepository(
    val network: NetworkClient2,
    val paymentApi: OrderCheckoutApi,
    val schedulers: SchedulerProvider
) : OrderRequests {

    override fun checkoutUrl(
        orderId: String, paymentOptionId: String, returnUrl: String?
    ): SingleSubscribeOn<*> {
        val request = CheckoutWithReturnUrlRequest(returnUrl, paymentOptionId)
        val response = paymentApi.checkoutWithReturnUrl(orderId, request)
        val delayed = network.execute(response)
        // In the Pair, first holds the payment id and second holds the confirmation URL.
        val mapped = delayed.map { confirmation -> Pair(confirmation.paymentId, confirmation.url) }
        // Subscribing to the result subscribes upstream on the io scheduler.
        return SingleSubscribeOn(mapped, schedulers.ioScheduler)
    }

    override fun checkoutSberbank(
        orderId: String, paymentOptionId: String, returnUrl: String
    ): SingleSubscribeOn<*> {
        // The returnUrl argument is sent as the app deep link.
        val request = AppCheckoutRequest(paymentOptionId, returnUrl)
        val response = paymentApi.checkoutSberbank(orderId, request)
        val delayed = network.execute(response)
        // Builds the settings from the reply and its confirmation; merchantLogin may be null,
        // while an unset lateinit field throws inside the stream.
        val mapper = CartGuardMapper(1, { checkout: CheckoutResponse ->
            with(checkout.confirmation) { SberbankPaymentSettings(checkout.id, bankInvoiceId, checkout.confirmationUrl, merchantLogin, apiKey) }
        })
        val mapped = io.reactivex.internal.operators.single.SingleMap(delayed, mapper)
        return SingleSubscribeOn(mapped, schedulers.ioScheduler)
    }
}
