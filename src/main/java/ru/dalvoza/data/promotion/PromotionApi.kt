/*
 * Retrofit interface for the promotion, promocode and banner endpoints; every call except
 * getBanners returns an RxJava Single that sends its request when subscribed. Paged calls take a
 * page number and page size and return a PagedResponse.
 */
package ru.dalvoza.data.promotion

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.dalvoza.data.common.PagedResponse

interface PromotionApi {
    @GET("api/promotions/")
    fun getPromotionsPage(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<PagedResponse<PromotionDto>>

    /**
     * The ids value is marked as already encoded, so Retrofit sends it unchanged; the caller must
     * join the ids and escape them itself.
     */
    @GET("api/products/promotions/")
    fun getPromotionsByIds(
        @Query("id__in", encoded = true) ids: String
    ): Single<List<PromotionResponse>>

    @GET("api/products/{id}/promotions/")
    fun getProductPromotions(
        @Path("id") productId: String
    ): Single<List<PromotionResponse>>

    @GET("api/promotions/{id}/")
    fun getPromotion(
        @Path("id") id: String
    ): Single<PromotionDto>

    /**
     * The fixed query keeps only unexpired codes in ISSUED state; Retrofit appends page and
     * page_size after it.
     */
    @GET("api/promocodes/?expired=false&state=ISSUED")
    fun getPromocodesPage(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<PagedResponse<PromoCodeResponse>>

    /**
     * Sends no page or page_size, so whatever paging the server applies by default decides what
     * comes back.
     */
    @GET("api/promocodes/")
    fun getPromocodes(
        @Query("promotion") promotionId: String
    ): Single<PagedResponse<PromoCodeResponse>>

    @GET("api/promocodes/{id}/")
    fun getPromocode(
        @Path("id") promocodeId: String
    ): Single<PromoCodeResponse>

    /**
     * This call suspends and returns the list directly, unlike the others, which return Single.
     */
    @GET("api/banners/")
    suspend fun getBanners(
        @Query("group") group: String
    ): List<BannerPlacement>

    /**
     * POST with no request body; the promotion id fills the path segment.
     */
    @POST("api/promotions/{promotion}/register/")
    fun registerForPromotion(
        @Path("promotion") promotionId: String
    ): Single<PromoCodeResponse>
}
