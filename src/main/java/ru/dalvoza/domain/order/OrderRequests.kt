package ru.dalvoza.domain.order

import io.reactivex.internal.operators.single.SingleSubscribeOn

/**
 * Calls return Singles with subscribeOn already applied. checkoutUrl starts paying an order on a
 * payment page (returnUrl may be null); checkoutSberbank pays in the Sberbank app, which returns
 * to the app by the deep link returnUrl.
 */
interface OrderRequests {
    fun checkoutUrl(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String?
    ): SingleSubscribeOn<*>

    fun checkoutSberbank(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String,
    ): SingleSubscribeOn<*>
}
