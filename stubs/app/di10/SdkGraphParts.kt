// Stand-ins for the SberPay SDK's factories (spay.sdk is not served) that its root component
// (app/di10/AppComponent2.java) builds: called members only. The payment service is not rebuilt.
package app.di10

import retrofit2.Retrofit

/**
 * The SDK's gateway factory: kind 0 gives the gateway's Retrofit over the OkHttp client that
 * [source] gives (as SPayNetworkModuleProvider builds it), other kinds the gateway API made from
 * the Retrofit that [source] gives.
 */
class AuthHelper(val module: HttpClientModule, val source: javax.inject.Provider<*>, val kind: Int) :
    dagger.internal.Factory<Any> {
    override fun get(): Any =
        if (kind == 0) SPayNetworkModuleProvider(module, source).get()
        else (source.get() as Retrofit).create(SPayApi::class.java)
}

/** The SDK's checkout settings module (its image loader's factory takes it and reads nothing of it). */
class CheckoutConfig

/** The SDK's account binding: the SDK's own preferences, kept under the app's context. */
class ProfileProvider(val module: app.profile.ProfileModule, val contextProvider: javax.inject.Provider<*>) :
    dagger.internal.Factory<Any> {
    override fun get(): Any =
        (contextProvider.get() as android.content.Context).getSharedPreferences("spay_sdk", android.content.Context.MODE_PRIVATE)
}

/** The SDK's session-state binding: the keeper of the gateway's session cookie. */
class StateProvider(
    val module: app.device.ComponentHolder,
    val accountProvider: javax.inject.Provider<*>,
    val metricUtilProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    override fun get(): Any = app.payment2.SetCookieHandler()
}

/** The SDK's image loader: coil over the app's context and the SDK's OkHttp client. */
class CheckoutProvider(
    val config: CheckoutConfig,
    val contextProvider: javax.inject.Provider<*>,
    val clientProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    override fun get(): Any =
        coil.ImageLoader.Builder(contextProvider.get() as android.content.Context)
            .okHttpClient(clientProvider.get() as okhttp3.OkHttpClient)
            .build()
}
