package ru.dalvoza.data.catalog

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dalvoza.data.common.PagedResponse

/**
 * The back end's catalog service (Retrofit; CatalogServiceProvider kind 0 creates it): product
 * pages filtered the way CatalogRepository.fetchProducts asks, one product, and the signed-in
 * user's favourite marks. Paths and parameter names follow the sibling services (PromotionApi:
 * "api/products/...", page/page_size, id__in); a null query parameter is left out of the request.
 */
interface CatalogApi {

    @GET("api/products/")
    fun getProducts(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String,
        @Query("segments", encoded = true) segments: String?,
        @Query("search") search: String?,
        @Query("brand") brandId: String?,
        @Query("collection") collectionId: String?,
        @Query("category") categoryId: String?,
        @Query("promotion") promotionId: String?,
        @Query("last_viewed") lastViewed: Boolean?,
        @Query("id__in", encoded = true) ids: String?,
    ): Single<PagedResponse<ProductResponse>>

    /**
     * The filters (attributes with their values) of the products a query selects; takes the
     * products list's selection parameters.
     */
    @GET("api/products/filters/")
    fun getProductFilters(
        @Query("segments", encoded = true) segments: String?,
        @Query("search") search: String?,
        @Query("brand") brandId: String?,
        @Query("collection") collectionId: String?,
        @Query("category") categoryId: String?,
        @Query("promotion") promotionId: String?,
    ): Single<List<AttributeGroupResponse>>

    /** The catalog's navigation groups: its sections, each with its category tree. */
    @GET("api/navigation-groups/?client_type=RETAIL&slug=catalog")
    fun getCatalogNavigationGroups(): Single<List<CatalogNavigationGroupResponse>>

    @GET("api/products/{id}/")
    fun getProduct(
        @Path("id") productId: String
    ): Single<ProductResponse>

    @POST("api/products/{id}/favorite/")
    fun addFavorite(
        @Path("id") productId: String
    ): Completable

    @DELETE("api/products/{id}/favorite/")
    fun removeFavorite(
        @Path("id") productId: String
    ): Completable
}
