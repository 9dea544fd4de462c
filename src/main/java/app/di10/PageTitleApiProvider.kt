/*
 * Dagger factory that creates the Retrofit service interface from the provided Retrofit instance.
 */
package app.di10

import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit
import app.di10.PaymentApiService as PageTitleApi
import app.di10.SPayNetworkModuleProvider as RetrofitFactory

internal class PageTitleApiProvider(
    val networkModule: HttpClientModule,
    val retrofitProvider: RetrofitFactory
) : Factory<PageTitleApi> {
    override fun get(): PageTitleApi {
        val retrofit = retrofitProvider.get() as Retrofit
        val apiService = retrofit.create(PageTitleApi::class.java)
        // Throws if the created service is null, as Dagger requires of provided values.
        Preconditions.checkNotNullFromProvides(apiService)
        return apiService
    }
}
