package ru.dalvoza.domain.order

import io.reactivex.internal.operators.single.SingleSubscribeOn

/**
 * Calls return Singles with subscribeOn already applied. orderNumber may be null only in
 * requestOrder.
 */
interface OrderRequests {
    fun requestOrder(
        token: String,
        companyId: String,
        orderNumber: String?
    ): SingleSubscribeOn<*>

    fun requestOrderStatus(
        token: String,
        companyId: String,
        orderNumber: String,
    ): SingleSubscribeOn<*>
}
