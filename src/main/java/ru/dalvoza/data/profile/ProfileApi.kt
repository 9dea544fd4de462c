package ru.dalvoza.data.profile

import io.reactivex.Single as s_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2

/**
 * getProfile and updateProfile share one path; suggestAddress is suspend and returns its list
 * unwrapped.
 */
interface ProfileApi {

    @f_2("api/customers/user/")
    fun getProfile(): s_2<ProfileResponse>

    @n_2("api/customers/user/")
    fun updateProfile(@a_2 request: ProfileRequest): s_2<ProfileResponse>

    @o_2("api/dadata/suggest/")
    suspend fun suggestAddress(@a_2 request: NameSuggestionRequest): List<NameSuggestionResponse>
}
