/*
 * Retrofit endpoints for the courier delivery flow, each returning an Rx Single. They list
 * deliveries by type, load one delivery, post scanned item barcodes, confirm delivery with a code
 * after requesting it, cancel, ask for a call about an order, and fetch cancellation reasons. Most
 * endpoints that change a delivery return the updated DeliveryDto, so callers can map the result
 * again with toDelivery.
 */
package app.delivery.dto

import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import ru.dalvoza.data.auth.RetryAfter
import ru.dalvoza.data.common.PagedResult
import ru.dalvoza.data.task.ActionReasonResponse

internal interface DeliveryApi {
    /**
     * The type segment is inserted into the path as given; the response is paged, so only the
     * result page the server sends comes back.
     */
    @retrofit2.http.GET("api/order-deliveries/{type}/")
    fun getDeliveries(@retrofit2.http.Path("type") type: String): io.reactivex.Single<PagedResult<DeliveryDto>>

    @retrofit2.http.GET("api/order-deliveries/{id}/for-courier/")
    fun getDelivery(@retrofit2.http.Path("id") id: String): io.reactivex.Single<DeliveryDto>

    @retrofit2.http.POST("api/order-deliveries/{id}/set-items/")
    fun setItems(@retrofit2.http.Path("id") id: String, @retrofit2.http.Body deliveryReport: BarcodeReport): io.reactivex.Single<DeliveryDto>

    /**
     * The body is a CancelOrderRequest even though this call confirms delivery; the parameter name
     * suggests it carries the confirmation token.
     */
    @retrofit2.http.POST("api/order-deliveries/{id}/deliver/")
    fun deliver(@retrofit2.http.Path("id") id: String, @retrofit2.http.Body token: CancelOrderRequest): io.reactivex.Single<DeliveryDto>

    /**
     * RetryAfter is returned so the caller can tell when a new code may be requested.
     */
    @retrofit2.http.POST("api/order-deliveries/{delivery_id}/deliver_send_code/")
    fun sendDeliveryCode(@retrofit2.http.Path("delivery_id") deliveryId: String): io.reactivex.Single<RetryAfter>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of from the
     * base URL's path.
     */
    @retrofit2.http.POST("/api/order-deliveries/{id}/cancel/")
    fun cancelDelivery(@retrofit2.http.Path("id") deliveryId: String, @retrofit2.http.Body reason: CancelRequest): io.reactivex.Single<Unit>

    @retrofit2.http.POST("api/calls/call_order_by_courier/")
    fun callOrderByCourier(@retrofit2.http.Body request: OrderRequest): io.reactivex.Single<Unit>

    /**
     * The state filter is fixed in the query string, so only reasons for the canceled state are
     * requested.
     */
    @retrofit2.http.GET("api/order-delivery-action-reasons/?state=canceled")
    fun getDeliveryCancelReasons(): io.reactivex.Single<List<ActionReasonResponse>>

    @retrofit2.http.GET("api/order-item-action-reasons/?state=canceled")
    fun getItemCancelReasons(): io.reactivex.Single<List<ActionReasonResponse>>
}
