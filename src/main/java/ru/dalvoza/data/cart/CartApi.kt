package ru.dalvoza.data.cart

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The back end's cart service (Retrofit; the common graph creates it, AuthModuleFactory kind 1),
 * with the calls CartRepository makes. Paths follow the sibling services ("api/cart/..." as in
 * PickupPointApi, "api/products/{id}/..." as in PromotionApi).
 */
interface CartApi {

    /** The customer's cart as the server holds it. */
    @GET("api/cart/")
    fun getCart(): Single<CartResponse>

    /** Replaces the cart's products (and promo codes) and answers the recalculated cart. */
    @POST("api/cart/")
    fun update(@Body request: CartRequest): Single<CartResponse>

    /** Recalculates a cart for the given products without storing it. */
    @POST("api/cart/calculate/")
    fun shortCart(@Body request: CartRequest): Single<CartResponse>

    /** The product's stock by size. */
    @GET("api/products/{id}/availability/")
    fun availability(@Path("id") productId: String): Single<List<CartItemResponse>>

    /** The delivery options for the cart's products to the given address. */
    @POST("api/cart/delivery/")
    fun delivery(@Body request: DeliveryRequest): Single<CartDeliveryResponse>
}
