/*
 * Declares the Retrofit profile endpoints: reading and partially updating the current customer
 * through RxJava Singles, plus a suspending call that returns address suggestions.
 */
package ru.dalvoza.data.profile

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface ProfileApi {

    @GET("api/customers/user/")
    fun getProfile(): Single<ProfileResponse>

    @PATCH("api/customers/user/")
    fun updateProfile(@Body request: ProfileRequest): Single<ProfileResponse>

    @POST("api/dadata/suggest/")
    suspend fun suggestAddress(@Body request: NameSuggestionRequest): List<NameSuggestionResponse>
}
