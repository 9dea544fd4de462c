package app.di10

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The SberPay Retrofit binding: builds the
 * SberPay gateway's Retrofit over the OkHttp client the source provider gives; the base URL
 * follows Constants.mode.
 */
class SPayNetworkModuleProvider(
    val dependency: HttpClientModule,
    val sourceProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val client = sourceProvider.get() as OkHttpClient
        // Modes 4 and 5 keep this base URL unchanged.
        var baseUrl = "https://api.mocki.io/v2/071c7c55/"
        val mode = Constants.mode
        // Mode 0 throws NullPointerException, and any mode outside 1 to 7 throws
        // NoWhenBranchMatchedException.
        if (mode == 0) throw NullPointerException()
        when (baseUrl@ mode) {
            1 -> baseUrl= "https://gate1.spaymentsplus.ru/"
            2 -> baseUrl = "https://psi.gate1.spaymentsplus.ru/"
            3 -> baseUrl = "https://ift.gate1.spaymentsplus.ru/"
            4, 5 -> {}
            6, 7 -> baseUrl= "https://ift.gate2.spaymentsplus.ru/"
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
        // A back end on this machine (tests, local runs) takes the gateway's place, as
        // app.galnorex.apiUrl does for the app's own servers.
        System.getProperty("app.galnorex.apiUrl")?.let { baseUrl = it }
        // Retrofit requires baseUrl to end in "/". HtmlResponseConverter.FACTORY is the
        // only converter added.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(HtmlResponseConverter.FACTORY)
            .build()
    }
}
