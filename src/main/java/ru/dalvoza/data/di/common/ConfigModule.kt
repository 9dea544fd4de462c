package ru.dalvoza.data.di.common

import android.content.Context
import com.google.gson.Gson
import core.HttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.AddressSource
import ru.dalvoza.data.network.AuthSession
import ru.dalvoza.data.network.NetworkClient
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.ResultCallAdapterFactory
import ru.dalvoza.domain.ForbiddenException

/**
 * The serialization settings module of the common graph (EmployeeApp names it
 * [SerializationModule]): how the API's JSON is read and written and how calls are adapted.
 * CommonComponentImpl hands it to the Retrofit binding (services.ApiServicesProvider).
 */
class ConfigModule {

    /**
     * The Retrofit of the current back end ([HttpClient.currentServer], read when the Retrofit is
     * built): JSON through the app's [gson], `Call<ApiResult<T>>` through ResultCallAdapterFactory,
     * RxJava 2 types subscribed on the io scheduler.
     */
    fun provideRetrofit(
        httpClient: HttpClient,
        okHttpClient: OkHttpClient,
        gson: Gson,
        schedulers: SchedulerProvider,
    ): Retrofit {
        val apiUrl = httpClient.currentServer.apiUrl
        // Retrofit wants a base URL that ends in "/"
        val baseUrl = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulers.ioScheduler))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The OkHttp client of the back end (CommonComponentImpl builds it through ServicesModule):
     * requests go to the current server ([addressSource]) with the session and app headers
     * ([authSession]), responses are cached in the app's cache directory unless caching is off
     * ([cacheControl]), the server's message of every 403 answer goes to [forbiddenMessages], and
     * the app's own [configurator] has the last word.
     */
    fun provideOkHttpClient(
        context: Context,
        addressSource: AddressSource,
        authSession: AuthSession,
        errorMapper: NetworkClient2,
        cacheControl: NetworkClient,
        forbiddenMessages: ComponentData,
        configurator: OkHttpBuilderConfigurator,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .cache(Cache(File(context.cacheDir, "http"), CACHE_SIZE_BYTES))
            .addInterceptor(addressSource)
            .addInterceptor(authSession)
            .addInterceptor(cacheControl)
            .addInterceptor(Interceptor { chain ->
                val response = chain.proceed(chain.request())
                if (response.code == 403) {
                    // the body is peeked, so the caller still reads it whole
                    val error = errorMapper.mapError(
                        retrofit2.HttpException(retrofit2.Response.error<Any>(response.peekBody(MAX_ERROR_BODY), response))
                    )
                    forbiddenMessages.dispatch((error as? ForbiddenException)?.message.orEmpty())
                }
                response
            })
        if (authSession.networkSettings.verboseLogging) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        configurator.configure(builder)
        return builder.build()
    }

    private companion object {
        const val TIMEOUT_SECONDS = 60L
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
        const val MAX_ERROR_BODY = 64L * 1024
    }
}
