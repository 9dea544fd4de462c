package ru.dalvoza.data.common

import io.reactivex.Single as s_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import geocoder.GeoObject
import okhttp3.ResponseBody as E_2

interface GeoApi {
    @f_2("api/address/geoip/")
    fun getLocationByIp(): s_2<LocationResponse>

    @f_2("api/address/geocode/")
    fun geocode(
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
    ): s_2<List<GeoObject>>

    /**
     * The url is passed whole, and the headers ask the base-url and header interceptors to skip
     * this call.
     */
    @f_2
    @k_2(
        value = [
            "X-BaseUrlInterceptor-Skip: true",
            "X-HeadersInterceptor-Skip: true"
        ]
    )
    fun fetchFile(@y_2 url: String): s_2<E_2>
}
