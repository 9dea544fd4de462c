package services

import com.google.gson.Gson
import core.HttpClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.di.common.ConfigModule

/**
 * Builds the Retrofit of the common graph through [ConfigModule.provideRetrofit], from the
 * HttpClient (current server), the OkHttp client, Gson and the schedulers that the providers
 * yield. The network settings provider is kept for the graph's wiring; the Retrofit does not
 * depend on it. A new Retrofit on each get(); CommonComponentImpl scopes it.
 */
class ApiServicesProvider(
    private val module: ConfigModule,
    private val httpClientProvider: javax.inject.Provider<*>,
    private val networkSettingsProvider: javax.inject.Provider<*>,
    private val okHttpClientProvider: javax.inject.Provider<*>,
    private val gsonProvider: javax.inject.Provider<*>,
    private val schedulersProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Retrofit> {

    override fun get(): Retrofit = module.provideRetrofit(
        httpClientProvider.get() as HttpClient,
        okHttpClientProvider.get() as OkHttpClient,
        gsonProvider.get() as Gson,
        schedulersProvider.get() as SchedulerProvider,
    )
}
