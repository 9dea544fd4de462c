/*
 * Retrofit endpoints for IP-based location, reverse geocoding by coordinates and raw file
 * downloads, each returned as a Single.
 */
package ru.dalvoza.data.common

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url
import geocoder.GeoObject
import okhttp3.ResponseBody

interface GeoApi {
    @GET("api/address/geoip/")
    fun getLocationByIp(): Single<LocationResponse>

    @GET("api/address/geocode/")
    fun geocode(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Single<List<GeoObject>>

    @GET
    @Headers(
        value = [
            "X-BaseUrlInterceptor-Skip: true",
            "X-HeadersInterceptor-Skip: true"
        ]
    )
    fun fetchFile(@Url url: String): Single<ResponseBody>
}
