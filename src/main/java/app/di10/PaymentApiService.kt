/*
 * Retrofit service that GETs a page at a caller-given URL and returns it as HtmlPage.
 */
package app.di10

import retrofit2.Response

/**
 * Интерфейс сетевого запроса страницы.
 */
internal interface PaymentApiService {

    @retrofit2.http.GET
    suspend fun fetchData(
        @retrofit2.http.Url authorization: String
    ): Response<HtmlPage>
}
