/*
 * Declares the order network calls. Each call takes an auth token and a company id and returns an
 * RxJava operator with subscribeOn already applied. Reads return Singles whose payload type is
 * left open. The update and cancel writes send a JSON body and return Completables.
 */
package ru.dalvoza.domain.order

import com.google.gson.JsonObject
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn

interface OrderApi {
    fun requestOrderList(
        token: String,
        companyId: String,
        query: String?
    ): SingleSubscribeOn<*>

    fun requestOrderDetails(
        token: String,
        companyId: String,
        orderNumber: String?
    ): SingleSubscribeOn<*>

    /**
     * Update and cancel carry no result, so callers learn only whether the call succeeded or
     * failed.
     */
    fun sendOrderUpdate(
        token: String,
        companyId: String,
        body: JsonObject?
    ): CompletableSubscribeOn

    fun requestDeliveryOptions(
        token: String,
        companyId: String,
    ): SingleSubscribeOn<*>

    fun requestPaymentOptions(
        token: String,
        companyId: String
    ): SingleSubscribeOn<*>

    fun requestOrderPrice(
        token: String,
        companyId: String
    ): SingleSubscribeOn<*>

    fun sendOrderCancel(
        token: String,
        companyId: String,
        body: JsonObject?
    ): CompletableSubscribeOn

    fun requestOrderHistory(
        token: String,
        companyId: String
    ): SingleSubscribeOn<*>
}
