package app.di10

import retrofit2.Response

/**
 * Интерфейс сетевого запроса страницы.
 */
internal interface PaymentApiService {

    /**
     * Returns the raw Response, so callers must check the HTTP status themselves.
     */
    @V9.f_2
    suspend fun fetchData(
        @V9.y_2 authorization: String
    ): Response<HtmlPage>
}
