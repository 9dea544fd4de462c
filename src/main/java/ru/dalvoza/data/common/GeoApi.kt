package ru.dalvoza.data.common

import B8.s_2
import V9.f_2
import V9.k_2
import V9.t_2
import V9.y_2
import geocoder.GeoObject
import okhttp3.E_2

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
