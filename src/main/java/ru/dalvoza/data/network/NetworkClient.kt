package ru.dalvoza.data.network

import core.HttpClient
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The back end's cache switch: while caching is turned off ([HttpClient.isCachingEnabled], the
 * debug screen's setting, read on every request) requests neither use nor store cached answers.
 */
class NetworkClient(private val httpClient: HttpClient) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (httpClient.isCachingEnabled) return chain.proceed(request)
        return chain.proceed(request.newBuilder().cacheControl(NO_CACHE).build())
    }

    private companion object {
        val NO_CACHE: CacheControl = CacheControl.Builder().noCache().noStore().build()
    }
}
