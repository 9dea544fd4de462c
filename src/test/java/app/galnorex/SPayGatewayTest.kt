/*
 * Tests two pieces of the SDK's networking against a local MockWebServer. The first builds the
 * SDK's Retrofit, calls PaymentApiService.fetchData and reads the page title from the converted
 * body. The second puts SessionInterceptor into a plain OkHttp client and makes two calls in
 * order. Headers from the first answer are stored on the shared HttpClientModule and sent with the
 * next request.
 */
package app.galnorex

import app.di10.DynatraceInitializer
import app.di10.HttpClientModule
import app.di10.PaymentApiService
import app.di10.SPayNetworkModuleProvider
import app.di10.SessionInterceptor
import app.di10.TraceIds
import app.payment2.SPayDataContract
import app.payment2.SetCookieHandler
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The bank SDK's network parts (app/di10): its Retrofit, which goes to this machine's back end
 * during tests and reads HTML pages through HtmlResponseConverter, and its session interceptor,
 * which stamps each request and keeps the gateway's sticky session.
 */
@RunWith(RobolectricTestRunner::class)
class SPayGatewayTest {

    /**
     * Each test gets its own server instance, and stop() shuts it down after the test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSdkRetrofitReadsAPageTitleFromTheBackEndOnThisMachine() {
        server.enqueue(MockResponse().setBody("<html><head><title>Оплата заказа</title></head><body>ok</body></html>"))
        // Queued answers are served in order, so this 500 goes to the second fetchData call.
        server.enqueue(MockResponse().setResponseCode(500))
        // This is a fixed port rather than start(), because the Retrofit below is never given
        // server.url. The recorded path then shows the request reached this server.
        server.start(38517)
        val retrofit = SPayNetworkModuleProvider(HttpClientModule(), Provider { OkHttpClient() }).get() as Retrofit
        val api = retrofit.create(PaymentApiService::class.java)

        val page = runBlocking { api.fetchData("pay/page") }
        assertEquals("Оплата заказа", page.body()!!.content.title())
        // The relative "pay/page" is sent as "/pay/page", so the base URL the Retrofit uses ends
        // at the root.
        assertEquals("/pay/page", server.takeRequest().path)
        // A failed page has no body to convert.
        assertNull(runBlocking { api.fetchData("pay/gone") }.body())
    }

    @Test
    fun theSessionInterceptorStampsRequestsAndKeepsTheStickySession() {
        server.enqueue(MockResponse().addHeader("set-cookie", "SESSION=abc").addHeader("x-pod-sticky", "pod-7"))
        server.enqueue(MockResponse())
        // This test passes its URL explicitly, so any free port will do.
        server.start()
        val module = HttpClientModule()
        val interceptor = SessionInterceptor(module, SetCookieHandler(), SPayDataContract("ORD-42", "app"), TraceIds(), DynatraceInitializer())
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

        client.newCall(Request.Builder().url(server.url("/api/sessionId")).build()).execute().close()
        val first = server.takeRequest()
        // The first request has no sticky header because the pod value is only known from this
        // first response.
        assertNull(first.getHeader("x-pod-sticky"))
        assertEquals("ORD-42", first.getHeader("orderNumber"))
        // RqUID must be 32 lowercase hex characters.
        assertTrue(first.getHeader("RqUID")!!.matches(Regex("[0-9a-f]{32}")))
        // After the first response, the module holds the Set-Cookie value and the sticky header as
        // one pair.
        assertEquals("SESSION=abc" to "pod-7", module.cookiePair)

        client.newCall(Request.Builder().url(server.url("/api/cards")).build()).execute().close()
        val second = server.takeRequest()
        assertEquals("pod-7", second.getHeader("x-pod-sticky"))
        assertEquals("SESSION=abc", second.getHeader("Cookie"))
    }
}
