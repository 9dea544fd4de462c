/*
 * Retrofit declaration of GET api/balances/, with barcode and outlet as query parameters; Retrofit
 * leaves out the outlet parameter when it is null.
 */
package ru.dalvoza.data.check

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CheckApi {
    @GET("api/balances/")
    fun getBalances(
        @Query("barcode") barcode: String,
        @Query("outlet") outlet: String?
    ): Single<List<CheckProductResponse>>
}
