package app.di10

import android.content.Context
import app.device.ProviderFactory2
import com.google.android.gms.location.FusedLocationProviderClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.dalvoza.domain.GetLocationImpl

class NetworkModuleProvider : dagger.internal.Factory<Any> {

    /**
     * kind is fixed by the constructor used: 0 builds a Retrofit instance, and 1 builds
     * GetLocationImpl.
     */
    val kind: Int
    val sourceProvider: javax.inject.Provider<*>
    val dependency: Any

    constructor(instance: HttpClientModule, sourceProvider: ClickListener) {
        this.kind = 0
        this.sourceProvider = sourceProvider
        this.dependency = instance
    }
    constructor(sourceProvider: dagger.internal.Provider<*>, dependency: ProviderFactory2) {
        this.kind = 1
        this.sourceProvider = sourceProvider
        this.dependency = dependency
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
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
                // Retrofit requires baseUrl to end in "/". HtmlResponseConverter.FACTORY is the
                // only converter added.
                return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(HtmlResponseConverter.FACTORY)
                    .build()
            }

            else ->
                return GetLocationImpl(
                    sourceProvider as javax.inject.Provider<Context>,
                    dependency as javax.inject.Provider<FusedLocationProviderClient>
                )
        }
    }
}
