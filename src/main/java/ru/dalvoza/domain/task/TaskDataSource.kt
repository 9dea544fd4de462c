package ru.dalvoza.domain.task

import arrow.core.Either
import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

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

    fun getTaskCount(employeeId: String): Single<Int>

    /** The order with number [number], to issue it to the customer. */
    fun getIssuingOrder(number: String): Single<Order>

    fun getCancelTaskReasons(type: TaskType): Single<List<CancelReason>>

    suspend fun uncollectTask(
        taskId: String,
        barcodes: ArrayList<String>,
        comment: String?,
        images: ArrayList<String>,
        reason: String?,
        orderId: ArrayList<String>,
    ): Either<Throwable, Unit>

    fun cancelOrRejectOrderItems(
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

    fun getShippingUnpackReasons(): Single<List<CancelReason>>

    /** Hands the whole order over, confirmed by the customer's [code]. */
    fun deliverOrder(orderId: String, code: String): Completable

    suspend fun collectTask(
        taskId: String,
        barcodes: ArrayList<String>,
        comment: String?,
        deliveryPointId: String?,
        images: ArrayList<String>,
        reason: String?,
        orderId: ArrayList<String>,
    ): Either<Throwable, Unit>
}
