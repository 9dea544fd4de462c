package ru.dalvoza.domain.task

import app.tasks.BalanceQuantity
import arrow.core.Either
import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import tasks.TaskCountSummary

/**
 * The shop employee's tasks: collecting tasks, issuing orders to customers and the reasons an
 * employee can give when something goes wrong.
 */
interface TaskDataSource {
    /** Why an item could not be collected or was rejected. */
    enum class TaskType {
        NOT_COLLECTED,
        REJECTED,
    }

    /** One page (from 1) of collecting tasks, narrowed to the barcode [filter] if given. */
    fun getCollectingTasks(page: Int, perPage: Int, filter: String?): Single<Page<Task>>

    /** The task, locked for the current employee until [completeTask] is called. */
    fun getTask(taskId: String): Single<Task>

    /** How many tasks of each kind wait for the employee. */
    fun getTaskCount(employeeId: String): Single<TaskCountSummary>

    /** The order with number [number], to issue it to the customer. */
    fun getIssuingOrder(number: String): Single<Order>

    /** The reasons an item may be left uncollected ([type] NOT_COLLECTED) or rejected. */
    fun getTasksByType(type: TaskType): Single<List<CancelReason>>

    /**
     * Reports the task's items as not collected: the [balances] taken anyway, the reason
     * ([reasonId], [comment]) and the uploaded [photos] of the products and [collectedPhotos] of
     * their codes.
     */
    suspend fun completeTask(
        taskId: String,
        balances: List<BalanceQuantity>,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): Either<Throwable, Unit>

    /** Reports the task's items as collected from [balances] (the rest as in [completeTask]). */
    suspend fun completeCollectTask(
        taskId: String,
        balances: List<BalanceQuantity>,
        orderId: String?,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): Either<Throwable, Unit>

    /** Takes the [canceled] and [rejected] items off the order; gives the updated order. */
    fun returnProducts(
        orderId: String,
        canceled: List<ProductReturn>,
        rejected: List<ProductReturn>,
    ): Single<Order>

    fun getCancelReturnTaskReasons(problemType: ReturnProblemType): Single<List<CancelReason>>

    fun getCancelProductReasons(type: IssuingProductProblemType): Single<List<CancelReason>>

    /** Releases the task's lock. */
    fun completeTask(taskId: String): Completable

    /** Sends the customer the code that confirms the order was handed over. */
    fun requestOrderIssuanceCode(orderId: String): Single<AuthSession>

    /** The reasons a shipping item may be set aside while unpacking. */
    fun getCancelReasons(): Single<List<CancelReason>>

    /** Hands the whole order over, confirmed by the customer's [code]. */
    fun validateIssuingCode(orderId: String, code: String): Completable
}
