package app.delivery.dto

import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import ru.dalvoza.data.auth.RetryAfter
import ru.dalvoza.data.common.PagedResult
import ru.dalvoza.data.task.ActionReasonResponse

internal interface DeliveryApi {
    @V9.f_2("api/order-deliveries/{type}/")
    fun getDeliveries(@V9.s_2("type") type: String): B8.s_2<PagedResult<DeliveryDto>>

    @V9.f_2("api/order-deliveries/{id}/for-courier/")
    fun getDelivery(@V9.s_2("id") id: String): B8.s_2<DeliveryDto>

    @V9.o_2("api/order-deliveries/{id}/set-items/")
    fun setItems(@V9.s_2("id") id: String, @V9.a_2 deliveryReport: BarcodeReport): B8.s_2<DeliveryDto>

    @V9.o_2("api/order-deliveries/{id}/deliver/")
    fun deliver(@V9.s_2("id") id: String, @V9.a_2 token: CancelOrderRequest): B8.s_2<DeliveryDto>

    /**
     * The placeholder here is {delivery_id}, not {id}, and the parameter's annotation carries the
     * same name.
     */
    @V9.o_2("api/order-deliveries/{delivery_id}/deliver_send_code/")
    fun sendDeliveryCode(@V9.s_2("delivery_id") deliveryId: String): B8.s_2<RetryAfter>

    @V9.o_2("/api/order-deliveries/{id}/cancel/")
    fun cancelDelivery(@V9.s_2("id") deliveryId: String, @V9.a_2 reason: CancelRequest): B8.s_2<S8.f_2>

    @V9.o_2("api/calls/call_order_by_courier/")
    fun callOrderByCourier(@V9.a_2 request: OrderRequest): B8.s_2<S8.f_2>

    /**
     * The canceled filter is fixed in the path string, so other reason states cannot be requested
     * here.
     */
    @V9.f_2("api/order-delivery-action-reasons/?state=canceled")
    fun getDeliveryCancelReasons(): B8.s_2<List<ActionReasonResponse>>

    /**
     * Item reasons use the same fixed canceled filter as delivery reasons.
     */
    @V9.f_2("api/order-item-action-reasons/?state=canceled")
    fun getItemCancelReasons(): B8.s_2<List<ActionReasonResponse>>
}
