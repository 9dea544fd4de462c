// Stand-in for the SberPay SDK's cookie keeper (spay.sdk is not served): keeps the session cookie that
// the SDK's gateway sets and hands it back for the next request's Cookie header.
package app.payment2

import app.di10.AuthTokenStore
import okhttp3.Response

class SetCookieHandler : AuthTokenStore {
    private var cookie = ""

    override fun getAuthHeader(isAuth: Boolean): String = cookie

    override fun setRequestInterceptor(interceptor: Response) {
        interceptor.header("set-cookie")?.let { cookie = it }
    }
}

/** The SDK's cookie interceptor: puts the kept cookie on each request and keeps the one each answer sets. */
class SetCookieInterceptor(val handler: SetCookieHandler) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val cookie = handler.getAuthHeader(false)
        val request = chain.request().let { if (cookie.isEmpty()) it else it.newBuilder().header("Cookie", cookie).build() }
        return chain.proceed(request).also { handler.setRequestInterceptor(it) }
    }
}
