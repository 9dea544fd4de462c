/*
 * Declares the Retrofit suspend endpoints for motivation transactions: a paged list filtered by
 * creation date, a summary over a date range, the payouts related to one transaction, and the list
 * of task types.
 */
package ru.dalvoza.data.motivation

import app.model.Payout
import transactions.Summary
import transactions.Transaction
import ru.dalvoza.data.common.PagedResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MotivationApi {

    /**
     * The list filter excludes the end date (created__lt), but getSummary includes it
     * (created__lte), so the same date pair can cover different ranges.
     */
    @GET("api/motivation-transactions/")
    suspend fun getMotivationTransactions(@Query("page") start: Int, @Query("page_size") limit: Int, @Query("created__gte") dateStart: String, @Query("created__lt") dateEnd: String): PagedResponse<TransactionResponse>
    @GET("api/motivation-transactions/summary/")
    suspend fun getSummary(@Query("created__gte") dateStart: String, @Query("created__lte") dateEnd: String): SummaryResponse

    @GET("api/motivation-transactions/{id}/related/")
    suspend fun getRelatedTransactions(@Path("id") id: String): List<Payout>


    /**
     * Each inner list is read by position, and the repository uses only indexes 0 and 1.
     */
    @GET("api/task-types/")
    suspend fun getTaskTypes(): List<List<String>>
}
