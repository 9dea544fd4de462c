/*
 * Retrofit service for the delivery endpoints, where each call returns an RxJava Single or
 * Completable that does not run until it is subscribed. The endpoints cover listing deliveries by
 * method or for couriers, creating and reading registries, sending and checking a courier code,
 * uploading images and sending email.
 */
package app.delivery

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Header
import ru.dalvoza.data.auth.RetryAfter
import io.reactivex.Completable
import io.reactivex.Single

internal interface DeliveryApi {
    @GET("/api/order-deliveries/by_method/")
    fun getDeliveriesByMethod(): Single<List<DeliveryIssuingTaskResponse>>

    @GET("/api/order-delivery-registries/{id}/")
    fun getRegistry(@Path("id") id: String): Single<RegistryResponse>

    @POST("/api/order-delivery-registries/{registryId}/send_courier_code/")
    fun sendCourierCode(@Path("registryId") registryId: String): Single<RetryAfter>

    @POST("/api/order-delivery-registries/{registryId}/check_code/")
    fun checkCode(@Path("registryId") registryId: String, @Body body: CheckCodeRequest): Completable

    @POST("/api/order-delivery-registries/{registryId}/send-email/")
    fun sendEmail(@Path("registryId") registryId: String, @Body body: SendEmailBody): Completable

    /**
     * Sends writeTimeout as an HTTP header named write_timeout alongside the JSON list of images,
     * and the registry comes back in the response.
     */
    @POST("/api/order-delivery-registries/{registryId}/load_images/")
    fun loadImages(
        @Path("registryId") registryId: String,
        @Body body: List<ImageBody>,
        @Header("write_timeout") writeTimeout: Int,
    ): Single<RegistryResponse>

    /**
     * Retrofit leaves courier and shipping out of the query string when they are null; all other
     * parameters are required.
     */
    @GET("/api/order-deliveries/for_couriers/")
    fun getCourierDeliveries(
        @Query("delivery_method_id") deliveryMethodId: String,
        @Query("outlet") outlet: String,
        @Query("courier") courier: String?,
        @Query("shipping") shipping: String?,
        @Query("seller_store") sellerStore: String
    ): Single<List<DeliveryResponse>>

    /**
     * Same listing, restricted to deliveries with no seller store. The fixed
     * seller_store__isnull=True stays in the URL, and the other query parameters are appended
     * after it.
     */
    @GET("/api/order-deliveries/for_couriers/?seller_store__isnull=True")
    fun getCourierDeliveriesWithoutSellerStore(
        @Query("delivery_method_id") deliveryMethodId: String,
        @Query("outlet") outlet: String,
        @Query("courier") courier: String?,
        @Query("shipping") shipping: String?
    ): Single<List<DeliveryResponse>>

    @POST("/api/order-delivery-registries/")
    fun createRegistry(@Body request: CreateRegistryRequest): Single<CreateRegistryResponse>

    @POST("/api/order-deliveries/{deliveryId}/send-email/")
    fun sendDeliveryEmail(
        @Path("deliveryId") deliveryId: String,
        @Body body: SendEmailBody,
    ): Completable
}
