/*
 * Retrofit interface for shipping destinations and delivery shippings. Each call returns an RxJava
 * Single or Completable, so no request runs until it is subscribed.
 */
package app.shipping2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.dalvoza.data.common.PagedResponse
import io.reactivex.Completable
import io.reactivex.Single

interface ShippingApi {
    @GET("/api/shipping-destinations/")
    fun getDestinations(): Single<List<ShippingDestination>>

    /**
     * The given id fills the {shipmentId} path segment.
     */
    @GET("/api/shipping-destinations/{shipmentId}/")
    fun getDestination(@Path("shipmentId") id: String): Single<ShippingDestination>

    /**
     * writeTimeout is sent as a write_timeout request header, and the call completes without a
     * body.
     */
    @POST("/api/shipping-destinations/{destinationId}/deliver/")
    fun deliverToDestination(
        @Path("destinationId") id: String,
        @Body request: DeliveryRequest,
        @Header("write_timeout") writeTimeout: Int,
    ): Completable

    @GET("/api/delivery-shippings/{type}/")
    fun getDeliveryShippings(
        @Path("type") type: String,
    ): Single<PagedResponse<Shipment>>
}
