package ru.dalvoza.data.di.common

import com.google.gson.Gson
import core.HttpClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.callAdapter.ResultCallAdapterFactory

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
}
