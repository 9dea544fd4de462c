package app.shipping2

import httpapi.Body
import httpapi.GET
import httpapi.Header
import httpapi.POST
import httpapi.Path
import ru.dalvoza.data.common.PagedResponse
import rx.Completable
import rx.Single

interface ShippingApi {
    @GET("/api/shipping-destinations/")
    fun getDestinations(): Single<List<ShippingDestination>>

    @GET("/api/shipping-destinations/{shipmentId}/")
    fun getDestination(@Path("shipmentId") id: String): Single<ShippingDestination>

    /**
     * writeTimeout is sent as a request header named write_timeout, not in the body.
     */
    @POST("/api/shipping-destinations/{destinationId}/deliver/")
    fun deliverToDestination(
        @Path("destinationId") id: String,
        @Body request: DeliveryRequest,
        @Header("write_timeout") writeTimeout: Int,
    ): Completable

    /**
     * type is part of the path. The result comes wrapped in a paged response, unlike
     * getDestinations.
     */
    @GET("/api/delivery-shippings/{type}/")
    fun getDeliveryShippings(
        @Path("type") type: String,
    ): Single<PagedResponse<Shipment>>
}
