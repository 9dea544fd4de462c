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
