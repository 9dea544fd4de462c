/*
 * Retrofit calls to one address-suggestion endpoint, each offered as an RxJava Single and as a
 * suspend function.
 */
package ru.dalvoza.data.addresses

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dalvoza.data.order.Address
import ru.dalvoza.data.order.SuggestedAddress

interface AddressesApi{
    @GET("/api/address/suggest/")
    fun suggest(@Query("query") query: String): Single<List<SuggestedAddress>>

    @GET("/api/address/suggest/")
    suspend fun suggestNew(@Query("query") query: String): List<SuggestedAddress>

    /**
     * The checked variants keep check=true in the path, Retrofit appends the query parameter after
     * it, and the reply is parsed as full Address records.
     */
    @GET("/api/address/suggest/?check=true")
    fun suggestChecked(@Query("query") query: String): Single<List<Address>>

    @GET("/api/address/suggest/?check=true")
    suspend fun suggestCheckedNew(@Query("query") query: String): List<Address>
}
