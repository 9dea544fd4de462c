/*
 * Contract for loading transactions, details, task types and summaries; each suspend call returns
 * its data wrapped in Result2.
 */
package transactions

import java.time.LocalDate

import ru.dalvoza.domain.Result2

interface TransactionRepository {
    /**
     * Pages by page and pageSize within the dateFrom to dateTo range.
     */
    suspend fun getTransactions(
        page: Int,
        pageSize: Int,
        dateFrom: LocalDate,
        dateTo: LocalDate
    ): Result2<List<Transaction>>

    suspend fun getTransactionDetails(transactionId: String): Result2<List<TransactionDetails>>

    suspend fun getTaskTypes(): Result2<List<Task.TaskType>>

    suspend fun getSummary(dateFrom: LocalDate, dateTo: LocalDate): Result2<Summary>

    fun isAuthorized(): Boolean
    fun setAuthorized(boolean: Boolean)
}
