/*
 * Declares the Retrofit calls that fetch one outlet or a page of outlets, each returned as an
 * RxJava Single.
 */
package network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dalvoza.data.common.PagedResponse
import ru.dalvoza.data.shop.OutletDto
import ru.dalvoza.data.shop.OutletListItem

/** Предоставляет методы, связывающие с информацией о точках продажи */
interface ShopApi {

    /**
     * The id fills the {id} path segment, and Retrofit URL-encodes it.
     */
    @GET("api/outlets/{id}/")
    fun getOutlet(
        @retrofit2.http.Path("id") id: String
    ): Single<OutletDto>

    /**
     * Retrofit leaves any null query parameter out of the URL.
     */
    @GET("api/outlets/")
    fun getOutlets(
        @Query("id") shopIds: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Single<PagedResponse<OutletListItem>>
}
