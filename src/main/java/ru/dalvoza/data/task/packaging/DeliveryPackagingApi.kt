package ru.dalvoza.data.task.packaging

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import ru.dalvoza.data.common.PagedResult

/**
 * API for `Order deliveries`
 */
interface DeliveryPackagingApi {
    /**
     * Get list of deliveries for packing
     */
    @GET("/api/order-deliveries/for-packing/")
    fun getDeliveriesForPacking(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    ): Single<PagedResult<Delivery2>>

    /**
     * Get details about delivery
     */
    @GET("/api/order-deliveries/{id}/?lock=true")
    fun lockDelivery(@Path("id") id: String): Single<Delivery2>

    /**
     * Release collecting delivery
     */
    @GET("/api/order-deliveries/{id}/unlock/")
    fun unlockDelivery(@Path("id") id: String): Completable

    /**
     * Successfully complete the collection
     */
    @POST("api/order-deliveries/{id}/pack/")
    fun packDelivery(
        @Path("id") id: String,
        @Body packingRequest: PackingRequest,
        @Header("write_timeout") retryConfiguration: Int,
    ): Single<Delivery2>
}
