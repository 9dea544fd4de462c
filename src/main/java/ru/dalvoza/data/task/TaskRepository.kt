package ru.dalvoza.data.task

import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import app.barcode.toBarcodeEntry
import app.tasks.BalanceQuantity
import appinfo.ApplicationInfo
import arrow.core.Either
import io.reactivex.Completable
import io.reactivex.Single
import json.JsonSerializer
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.data.order.PopulateOrderShopEmployee
import ru.dalvoza.data.order.toOrder
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.Task
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.domain.toEither
import tasks.TaskCountSummary

/**
 * Every Rx call here subscribes on the io scheduler, so callers may subscribe from any thread. The
 * suspend calls run through safeApiCallOn with the Rx holder, and their result is turned into an
 * Either.
 */
class TaskRepository(
    private val schedulers: SchedulerProvider,
    internal val network: NetworkClient2,
    internal val taskApi: TaskApi,
    private val dispatchers: RxHolder,
    internal val jsonSerializer: JsonSerializer,
    private val applicationInfo: ApplicationInfo,
    internal val populateOrderShop: PopulateOrderShopEmployee,
) : TaskDataSource {

    /** The state values the reason endpoints are asked for. */
    private enum class ProductReasonsState(val value: String) {
        UNCOLLECTED("uncollected"),
        REJECTED("rejected"),
        CANCELED("canceled"),
        LOST("lost"),
    }

    override fun getCollectingTasks(page: Int, perPage: Int, filter: String?): Single<Page<Task>> = network.execute(
        taskApi.getTasks(
            page = page,
            pageSize = perPage,
            barcode = filter,
        )
    ).map { response -> Page(response.results.map { it.toTask(jsonSerializer) }, response.count) }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Unlike the task list, a failed single-task load has its error mapped to a domain error, so
     * callers can react to specific failures.
     */
    override fun getTask(taskId: String): Single<Task> = network.execute(
        taskApi.getTask(
            taskId = taskId,
        )
    ).map { task -> task.toTask(jsonSerializer) }
        .onErrorResumeNext { error: Throwable -> LockedTaskErrorMapper(error).map { it as Task } }
        .subscribeOn(schedulers.ioScheduler)

    override fun getTaskCount(employeeId: String): Single<TaskCountSummary> = network.execute(
        taskApi.getTaskCount(
            employeeId = employeeId,
        )
    ).map { TaskCountMapper(it) }.subscribeOn(schedulers.ioScheduler)

    /**
     * The fetched order goes through the shop mapper before it is returned. The mapper returns a
     * Single, hence flatMap rather than map.
     */
    override fun getIssuingOrder(number: String): Single<Order> = network.execute(
        taskApi.getOrder(
            orderId = number,
        )
    ).map { it.toOrder(false, true) }
        .flatMap { populateOrderShop(it) }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * The when has no else branch, so a new TaskType will not compile until it gets a reasons
     * state here. NOT_COLLECTED is requested under UNCOLLECTED.
     */
    override fun getTasksByType(type: TaskDataSource.TaskType): Single<List<CancelReason>> =
        network.execute(
            taskApi.getItemActionReasons(
                state = when (type) {
                    TaskDataSource.TaskType.NOT_COLLECTED -> ProductReasonsState.UNCOLLECTED
                    TaskDataSource.TaskType.REJECTED -> ProductReasonsState.REJECTED
                }.value,
            )
        ).map { reasons -> reasons.map { it.toCancelReason() } }.subscribeOn(schedulers.ioScheduler)

    /**
     * Unlike the collect call, no suggested balances are sent.
     */
    override suspend fun completeTask(
        taskId: String,
        balances: List<BalanceQuantity>,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): Either<Throwable, Unit> = safeApiCallOn(dispatchers) {
        uncollectTaskRequest(
            balances = balances,
            cancelReasonId = reasonId,
            comment = comment,
            photos = photos,
            collectedPhotos = collectedPhotos,
            taskId = taskId,
        )
    }.toEither()

    /** The order id is not part of the request: the task alone names the items. */
    override suspend fun completeCollectTask(
        taskId: String,
        balances: List<BalanceQuantity>,
        orderId: String?,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): Either<Throwable, Unit> = safeApiCallOn(dispatchers) {
        collectTaskRequest(
            balances = balances,
            suggestedBalancesJson = null,
            cancelReasonId = reasonId,
            comment = comment,
            photos = photos,
            collectedPhotos = collectedPhotos,
            taskId = taskId,
        )
    }.toEither()

    /**
     * Both lists go out in one request. The updated order comes back through the same shop mapper
     * as getIssuingOrder, so the two stay consistent.
     */
    override fun returnProducts(
        orderId: String,
        canceled: List<ProductReturn>,
        rejected: List<ProductReturn>,
    ): Single<Order> = network.execute(
        taskApi.setOrderItems(
            id = orderId,
            data = BarcodeReport(
                canceled.map { it.toBarcodeEntry() },
                rejected.map { it.toBarcodeEntry() },
            ),
        )
    ).map { it.toOrder(false, true) }
        .flatMap { populateOrderShop(it) }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Return reasons use their own endpoint, but they share the same state values as item reasons.
     */
    override fun getCancelReturnTaskReasons(problemType: ReturnProblemType): Single<List<CancelReason>> = network.execute(
        taskApi.getReturnDeliveryActionReasons(
            state = when (problemType) {
                ReturnProblemType.LOST -> ProductReasonsState.LOST
                else -> ProductReasonsState.REJECTED
            }.value
        )
    ).map { reasons -> reasons.map { it.toCancelReason() } }
        .subscribeOn(schedulers.ioScheduler)

    override fun getCancelProductReasons(type: IssuingProductProblemType): Single<List<CancelReason>> = network.execute(
        taskApi.getItemActionReasons(
            state = when (type) {
                IssuingProductProblemType.REJECT -> ProductReasonsState.REJECTED
                else -> ProductReasonsState.CANCELED
            }.value
        )
    ).map { reasons -> reasons.map { it.toCancelReason() } }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Completing a task means unlocking it on the server. The response body is dropped and only
     * success or failure reaches the caller.
     */
    override fun completeTask(taskId: String): Completable = network.execute(
        taskApi.unlockTask(
            id = taskId,
        )
    ).ignoreElement().subscribeOn(schedulers.ioScheduler)

    override fun requestOrderIssuanceCode(orderId: String): Single<AuthSession> = network.execute(
        taskApi.sendDeliveryCode(
            orderId = orderId
        )
    ).map { RequestOrderIssuanceCodeMapper(it) }
        .subscribeOn(schedulers.ioScheduler)

    override fun getCancelReasons(): Single<List<CancelReason>> = network.execute(
        taskApi.getUnpackActionReasons()
    ).map { reasons -> reasons.map { it.toCancelReason() } }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Errors are mapped to domain errors, so a rejected code can surface as a domain failure
     * rather than a raw network error.
     */
    override fun validateIssuingCode(orderId: String, code: String): Completable = network.execute(
        taskApi.deliverOrder(
            orderId = orderId,
            // the whole order is handed over: nothing rejected or canceled
            data = CancelOrderRequest(
                code,
                emptyList(),
                emptyList(),
            )
        )
    )
        .ignoreElement()
        .onErrorResumeNext { error: Throwable -> DeliverOrderErrorMapper(error) }
        .subscribeOn(schedulers.ioScheduler)
}
