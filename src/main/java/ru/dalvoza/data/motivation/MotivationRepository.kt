/*
 * Implements TransactionRepository on top of MotivationApi and maps each response into a domain
 * model. Every remote call runs inside safeApiCallOn with the injected RxHolder, so callers
 * receive a Result2 instead of the raw response. The list and summary calls pass the same
 * formatted start and end dates to the API. The authorized flag is never fetched from the network:
 * it is the stored boolean preference summary_visible, which defaults to false and is read and
 * written through the summaryVisible delegate.
 */
package ru.dalvoza.data.motivation

import app.model.formatDate
import app.model.toDomainCounters
import app.model.toJob
import app.model.toStatus
import app.model.toStep
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.data.order.toOrderItem
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.Result2
import stats.CountersPair
import transactions.Summary
import transactions.Task as Task2
import transactions.Transaction
import transactions.TransactionDetails
import transactions.TransactionEmployee
import transactions.TransactionRepository
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class MotivationRepository(
        private val dispatchers: RxHolder,
        private val motivationApi: MotivationApi,
        private val storage: KeyValueStorage
) : TransactionRepository {

    /**
     * The preference is created once per repository, and summaryVisible delegates to it for every
     * read and write.
     */
    private val summaryVisiblePref = storage.createBoolPref("summary_visible", false)
    var summaryVisible by summaryVisiblePref

    suspend fun getMotivationTransactionRelated(id: String): Result2<List<TransactionDetails>> = safeApiCallOn(dispatchers) {
        motivationApi.getRelatedTransactions(id).map {
            // duration arrives as a string with the number of seconds
            val duration = try {
                // The string is parsed as a double, truncated to whole seconds and turned into a
                // time of day, so "90.7" becomes 90 and then 00:01:30. A non-numeric value, a
                // negative value or 86400 or more seconds throws, and the catch turns that into a
                // null duration.
                it.duration?.let { seconds -> LocalTime.ofSecondOfDay(seconds.toDouble().toLong()) }
            } catch (ex: Exception) {
                null
            }
            // Missing first name, last name or extId become empty strings, so every detail carries
            // a complete employee.
            TransactionDetails(it.id, it.amount, it.task?.toJob(), duration, it.multiplier, TransactionEmployee(it.employee.firstName ?: "", it.employee.lastName ?: "", it.employee.extId ?: "", it.employee.isMe))
        }
    }

    override suspend fun getTaskTypes(): Result2<List<Task2.TaskType>> = safeApiCallOn(dispatchers) {
        // A missing first or second element is passed as an empty string, so a short inner list
        // still produces a task type.
        motivationApi.getTaskTypes().map { toStep(it.getOrNull(0) ?: "", it.getOrNull(1) ?: "") }
    }


    override suspend fun getSummary(startDate: LocalDate, endDate: LocalDate): Result2<Summary> = safeApiCallOn(dispatchers) {
        val e = motivationApi.getSummary(
            startDate.formatDate(),
            endDate.formatDate()
        )

        // Missing totals default to 0.0. The counters are null only when both pending and
        // succeeded are absent; otherwise the absent side stays null inside the pair.
        Summary(
            e.today ?: 0.0,
            e.totalSucceeded ?: 0.0,
            e.totalPending ?: 0.0,
            if (e.pending == null && e.succeeded == null) null
            else CountersPair(3, e.pending?.toDomainCounters(), e.succeeded?.toDomainCounters())
        )
    }

    /**
     * Only results is mapped, so the paging metadata of the response is dropped.
     */
    suspend fun getMotivationTransactions(page: Int, pageSize: Int, startDate: LocalDate, endDate: LocalDate): Result2<List<Transaction>> = safeApiCallOn(dispatchers) {
        motivationApi.getMotivationTransactions(
            page,
            pageSize,
            startDate.formatDate(),
            endDate.formatDate()
        )
                .results
                .map {
                    // The created value must be an ISO timestamp with an offset. toLocalDateTime
                    // drops the offset and keeps the wall-clock time exactly as it was sent.
                    Transaction(
                        it.id,
                        OffsetDateTime.parse(it.created, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDateTime(),
                        it.state.toStatus(),
                        it.amount,
                        it.orderItem.toOrderItem(),
                        it.task?.toJob()
                    )
                }
    }

    override suspend fun getTransactions(page: Int, pageSize: Int, dateFrom: LocalDate, dateTo: LocalDate) =
        getMotivationTransactions(page, pageSize, dateFrom, dateTo)

    override suspend fun getTransactionDetails(transactionId: String) = getMotivationTransactionRelated(transactionId)

    /**
     * Authorization here means only the stored summary_visible flag.
     */
    override fun isAuthorized(): Boolean {
        return summaryVisible
    }

    override fun setAuthorized(value: Boolean) {
        summaryVisible = value
    }
}

/** The counters pair; the first argument (a leftover bit mask) is not used. */
@Suppress("UNUSED_PARAMETER")
private fun CountersPair(mask: Int, pending: transactions.Amounts?, succeeded: transactions.Amounts?) =
    CountersPair(pending, succeeded)

/** The transaction state named by this string. */
private fun String.toStatus() = toStatus(this)
