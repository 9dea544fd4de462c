/*
 * Declares suspend Retrofit calls for listing pickup points, fetching one by id, and setting cart
 * delivery.
 */
package ru.dalvoza.data.pickup_point

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import app.delivery.dto.DeliveryTimeslot
import delivery.DeliveryId

interface PickupPointApi {

    @GET("api/pickup-points/")
    suspend fun getPickupPoints(): List<ShortPickupPointResponse>

    @GET("api/pickup-points/{id}/")
    suspend fun getPickupPoint(@Path("id") id: String): PickupPointResponse

    /**
     * The leading slash resolves against the base URL's host root, unlike the relative paths
     * above.
     */
    @POST("/api/cart/delivery/")
    suspend fun setDelivery(@Body delivery: DeliveryId): DeliveryTimeslot

}
