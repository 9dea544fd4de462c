/*
 * The tests check that a 2xx body becomes Success, an HTTP error or empty body becomes Error with
 * a code and text, and a connection failure becomes NetworkError. They also check that safeApiCall
 * wraps a block's value or thrown exception in Result2. await turns Retrofit's callback API into a
 * blocking wait, so each test reads the outcome directly.
 */
package ru.dalvoza.data.network.callAdapter

import appinfo.ServerInfo
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import converter.gson.GsonRequestBodyConverter
import core.HttpClient
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.net.ConnectException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import ru.dalvoza.core.ServerType
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.di.common.ConfigModule
import ru.dalvoza.domain.Result2

/** The app's Retrofit (ConfigModule) with the project's Gson request converter, against a local MockWebServer. */
class ResultCallAdapterTest {

    data class Item(val id: Int, val name: String)

    interface Api {
        @POST("items")
        fun add(@Body item: Item): Call<ApiResult<Item>>
    }

    /**
     * Started when the test instance is built, so its URL is known when the base URL is set below.
     * stop() shuts it down after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val gson = Gson()

    private val api: Api = ConfigModule().provideRetrofit(
        object : HttpClient {
            // The base URL ends in /api, so the relative "items" resolves to /api/items.
            override val currentServer = ServerInfo(ServerType.DEV, server.url("/api").toString(), "", "")
            override val isCachingEnabled = false
        },
        OkHttpClient(),
        gson,
        object : SchedulerProvider {
            // Trampoline schedulers run work on the calling thread.
            override val ioScheduler = Schedulers.trampoline()
            override val mainScheduler = Schedulers.trampoline()
        },
    ).newBuilder().apply {
        // Inserted at index 0 so this request converter is asked before the factories ConfigModule
        // added. Retrofit uses the first factory that returns a converter, and responses still go
        // to the later ones.
        converterFactories().add(0, object : Converter.Factory() {
            @Suppress("UNCHECKED_CAST")
            override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, r: Retrofit) =
                GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>)
        })
    }.build().create(Api::class.java)

    @After
    fun stop() = server.shutdown()

    /**
     * Enqueues the call and waits up to 10 s for either the body or the Throwable. On timeout,
     * poll returns null.
     */
    private fun <T> Call<T>.await(): T {
        val result = LinkedBlockingQueue<Any>()
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { result.put(response.body()!!) }
            override fun onFailure(call: Call<T>, t: Throwable) { result.put(t) }
        })
        @Suppress("UNCHECKED_CAST")
        return result.poll(10, TimeUnit.SECONDS) as T
    }

    @Test
    fun bodySentAsJsonAndSuccessWrapped() {
        server.enqueue(MockResponse().setBody("""{"id":7,"name":"pen"}"""))
        assertEquals(ApiResult.Success(Item(7, "pen")), api.add(Item(1, "box")).await())
        val sent = server.takeRequest()
        assertEquals("/api/items", sent.path)
        // The content type comes from the Gson request converter.
        assertEquals("application/json; charset=UTF-8", sent.getHeader("Content-Type"))
        assertEquals("""{"id":1,"name":"box"}""", sent.body.readUtf8())
    }

    @Test
    fun httpErrorAndEmptyBodyBecomeError() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("no such item"))
        assertEquals(ApiResult.Error(404, "no such item"), api.add(Item(1, "box")).await())
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 has no body, and the adapter turns it into Error 500 "No response body.".
        assertEquals(ApiResult.Error(500, "No response body."), api.add(Item(1, "box")).await())
    }

    @Test
    fun networkFailureBecomesNetworkError() {
        // With the server shut down, the connection is refused, and the ConnectException arrives
        // wrapped in NetworkError.
        server.shutdown()
        val result = api.add(Item(1, "box")).await()
        assertTrue(result is ApiResult.NetworkError && result.throwable is ConnectException)
    }

    @Test
    fun safeApiCallWrapsValueOrThrowable() = runBlocking {
        val down = ConnectException("down")
        // The block's value becomes Success, and an exception thrown by the block becomes Error
        // holding that same exception.
        assertEquals(Result2.Success(1), safeApiCall(Dispatchers.IO) { 1 })
        assertEquals(Result2.Error<Int>(down), safeApiCall(Dispatchers.IO) { throw down })
    }
}
