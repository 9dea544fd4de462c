/*
 * Retrofit declarations for package lookup and unpacking, registry creation, photo upload,
 * registry email and deliveries awaiting acceptance. Rx methods return a Single or Completable
 * that runs only when subscribed. Suspend methods return the parsed body directly and are called
 * from coroutines.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.delivery.SendEmailBody
import app.shipping2.InvoiceSummary

interface ShippingRegistriesApi {
    /**
     * The package number becomes a path segment, which Retrofit URL-encodes by default.
     */
    @GET("/api/order-delivery-packages/by-number/{packageNumber}/")
    fun fetchPackageByNumber(@Path("packageNumber") number: String): Single<PackageToUnpackResponse>

    @GET("/api/order-delivery-packages/package-number-regex/")
    fun fetchPackageNumberRegexes(): Single<List<String>>

    /**
     * As a suspend Retrofit call, this returns the parsed body or throws on failure, so callers
     * must handle exceptions themselves.
     */
    @POST("/api/order-delivery-packages/{packageId}/unpack/")
    suspend fun unpackPackage(
        @Path("packageId") packageId: String,
        @Body() body: ShippingUnpackItemsRequestBody,
    ): ShippingRegistryIdResponse

    @POST("/api/shipping-registries/acceptance/")
    suspend fun submitShippingRegistry(@Body request: CreateShippingRegistryRequest): ShippingRegistryIdResponse

    /**
     * The timeout is sent as an ordinary integer request header named write_timeout, not as a
     * Retrofit client setting.
     */
    @POST("/api/shipping-registries/{registryId}/load_images/")
    fun uploadRegistryImages(
        @Path("registryId") registryId: String,
        @Body images: List<ImageBody>,
        @Header("write_timeout") timeout: Int,
    ): Single<ShippingRegistryResponse>

    @POST("/api/shipping-registries/{registryId}/send-email/")
    fun sendRegistryEmail(
        @Path("registryId") registryId: String,
        @Body request: SendEmailBody,
    ): Completable

    @GET("/api/shipping-registries/{id}/")
    fun fetchRegistry(@Path("id") registryId: String): Single<ShippingRegistryResponse>

    @GET("/api/order-deliveries/for-acceptance/")
    suspend fun fetchCourierDeliveries(@Query("courier") courierId: String): List<InvoiceSummary>

    /**
     * The filters are fixed in the URL, asking for deliveries with no courier and one set delivery
     * method.
     */
    @GET("/api/order-deliveries/for-acceptance/?courier__isnull=True&delivery_method=cdek")
    suspend fun fetchUnassignedDeliveries(): List<InvoiceSummary>
}
