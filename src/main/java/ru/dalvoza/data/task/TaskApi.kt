/*
 * Retrofit declaration of the task endpoints: paged task lists, single task fetch, per-employee
 * counts, order delivery and reason lists. Most calls return RxJava Single values, which start the
 * request only on subscription. Collecting and uncollecting are suspend calls that return the raw
 * Response instead. Fetching one task asks the server to lock it, and unlockTask is the matching
 * release.
 */
package ru.dalvoza.data.task

import ru.dalvoza.data.task.Task2 as TaskResponse
import balance.BalanceRequest
import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import app.common.UnitValue
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dalvoza.data.auth.RetryAfter
import ru.dalvoza.data.common.PagedResponse
import ru.dalvoza.data.order.OrderResponse
import io.reactivex.Single

interface TaskApi {
    /**
     * A null barcode is left out of the query by Retrofit, so the list comes back unfiltered.
     */
    @GET("/api/order-items/tasks/")
    fun getTasks(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("barcode") barcode: String?
    ): Single<PagedResponse<TaskResponse>>
    /**
     * lock=true is fixed in the path template, so every fetch through this method requests the
     * lock; pair it with unlockTask once the task is no longer held.
     */
    @GET("/api/order-items/{task_id}/?lock=true")
    fun getTask(@Path("task_id") taskId: String): Single<TaskResponse>
    @GET("api/employees/{employeeId}/task-count/")
    fun getTaskCount(@Path("employeeId") employeeId: String): Single<TaskCountResponse>
    @GET("/api/orders/{number}/")
    fun getOrder(@Path("number") orderId: String): Single<OrderResponse>
    @POST("api/orders/{order_id}/deliver/")
    fun deliverOrder(
        @Path("order_id") orderId: String,
        @Body data: CancelOrderRequest
    ): Single<UnitValue>
    @POST("api/orders/{order_id}/deliver_send_code/")
    fun sendDeliveryCode(@Path("order_id") orderId: String): Single<RetryAfter>
    @GET("/api/order-item-action-reasons/")
    fun getItemActionReasons(@Query("state") state: String): Single<List<ActionReasonResponse>>
    @GET("/api/unpack-item-action-reasons/")
    fun getUnpackActionReasons(): Single<List<ActionReasonResponse>>
    @GET("/api/return-delivery-item-action-reasons/")
    fun getReturnDeliveryActionReasons(@Query("state") state: String): Single<List<ActionReasonResponse>>
    /**
     * With a Response return type a non-2xx status does not throw, so the caller must check
     * isSuccessful; the body is left unparsed.
     */
    @POST("/api/order-items/{id}/collect/")
    suspend fun collectItem(
        @Path("id") id: String,
        @Body data: BalanceRequest
    ): Response<ResponseBody>
    @POST("/api/order-items/{id}/uncollect/")
    suspend fun uncollectItem(
        @Path("id") id: String,
        @Body data: BalanceRequest
    ): Response<ResponseBody>
    @POST("api/orders/{id}/set-items/")
    fun setOrderItems(
        @Path("id") id: String,
        @Body data: BarcodeReport
    ): Single<OrderResponse>
    @GET("/api/order-items/{id}/unlock/")
    fun unlockTask(@Path("id") id: String): Single<UnitValue>
}
