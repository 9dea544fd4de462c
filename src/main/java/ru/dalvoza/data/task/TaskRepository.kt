package ru.dalvoza.data.task

import appinfo.ApplicationInfo2
import io.reactivex.Completable
import io.reactivex.Single
import app.barcode.BarcodeReport
import app.barcode.CancelOrderRequest
import app.barcode.toBarcodeEntry
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.data.order.PopulateOrderShopEmployee
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.domain.toEither
import json.JsonSerializer

class TaskRepository(
    private val schedulers: SchedulerProvider,
    internal val network: NetworkClient2,
    internal val taskApi: TaskApi,
    private val dispatchers: RxHolder,
    internal val jsonSerializer: JsonSerializer,
    private val applicationInfo: ApplicationInfo2,
    internal val populateOrderShop: PopulateOrderShopEmployee,
) : TaskDataSource {

    /**
     * The filter goes to the server as the barcode parameter, null included, and the page is
     * rebuilt from the mapped tasks plus the response's count.
     */
    override fun getCollectingTasks(page: Int, perPage: Int, filter: String?) = network.execute(
        taskApi.getTasks(
            page = page,
            pageSize = perPage,
            barcode = filter,
        )
    ).map { response -> response.toDomain(jsonSerializer) }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Only this read maps errors, so a task locked by someone else reaches the caller as
     * TaskLockedException rather than a raw server error.
     */
    override fun getTask(taskId: String) = network.execute(
        taskApi.getTask(
            taskId = taskId,
        )
    ).map { task -> task.toDomain(jsonSerializer) }
        .onErrorResumeNext { error: Throwable -> Single.error(error.toDomainError()) }
        .subscribeOn(schedulers.ioScheduler)

    override fun getTaskCount(employeeId: String) = network.execute(
        taskApi.getTaskCount(
            employeeId = employeeId,
        )
    ).map { it.toDomain() }.subscribeOn(schedulers.ioScheduler)

    /**
     * The order number is sent as the order id; the fetched order then passes through
     * populateOrderShop's map, whose Single becomes the result.
     */
    override fun getIssuingOrder(number: String) = network.execute(
        taskApi.getOrder(
            orderId = number,
        )
    ).flatMap(populateOrderShop::map).subscribeOn(schedulers.ioScheduler)

    /**
     * The when has no else branch, so it must cover every TaskType; a new TaskType value will not
     * compile until it is given a reasons state here.
     */
    override fun getTasksByType(type: TaskDataSource.TaskType) =
        network.execute(
            taskApi.getItemActionReasons(
                state = when(type) {
                    TaskDataSource.TaskType.NOT_COLLECTED -> EmployeeTaskApi.Companion.ProductReasonsState.UNCOLLECTED
                    TaskDataSource.TaskType.REJECTED -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                }.value,
            )
        ).map { reasons -> reasons.toDomain() }.subscribeOn(schedulers.ioScheduler)

    /**
     * BarcodeReport takes its lists by position, canceled first and rejected second; swapping them
     * would report items under the wrong outcome. The server's reply is then passed through
     * populateOrderShop like getIssuingOrder.
     */
    override fun returnProducts(
        orderId: String,
        canceled: List<ProductReturn>,
        rejected: List<ProductReturn>,
    ) = network.execute(
        taskApi.setOrderItems(
            id = orderId,
            data = BarcodeReport(
                canceled.map { it.toBarcodeEntry() },
                rejected.map { it.toBarcodeEntry() }
            ),
        )
    )
    .flatMap(populateOrderShop::map)
    .subscribeOn(schedulers.ioScheduler)

    /**
     * Any problem type other than REJECTED and LOST falls back to the REJECTED reasons list.
     */
    override fun getCancelReturnTaskReasons(problemType: ReturnProblemType) = network.execute(
        taskApi.getReturnDeliveryActionReasons(
            state = when(problemType) {
                ReturnProblemType.REJECTED -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                ReturnProblemType.LOST -> EmployeeTaskApi.Companion.ProductReasonsState.LOST
                else -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
            }.value
        )
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * REJECT asks for rejected reasons; every other problem type asks for canceled ones.
     */
    override fun getCancelProductReasons(type: IssuingProductProblemType) = network.execute(
        taskApi.getItemActionReasons(
            state = when(type) {
                IssuingProductProblemType.REJECT -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                else -> EmployeeTaskApi.Companion.ProductReasonsState.CANCELED
            }.value
        )
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Completing means unlocking the task on the server; the response body is dropped and only
     * success or failure reaches the caller.
     */
    override fun completeTask(taskId: String): Completable = network.execute(
        taskApi.unlockTask(
            id = taskId,
        )
    ).ignoreElement().subscribeOn(schedulers.ioScheduler)

    /**
     * The server's reply is a RetryAfter, wrapped by RequestOrderIssuanceCodeMapper for the
     * domain.
     */
    override fun requestOrderIssuanceCode(
        orderId: String,
    ) = network.execute(
        taskApi.sendDeliveryCode(
            orderId = orderId
        )
    ).map { it.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Uses the unpack action reasons endpoint, which takes no parameters.
     */
    override fun getCancelReasons() = network.execute(
        taskApi.getUnpackActionReasons()
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * DeliverOrderRequest takes rejected before canceled but passes them to CancelOrderRequest as
     * canceled then rejected. A ServerException on the "code" field becomes
     * IncorrectDeliverCodeException; the reply body itself is ignored.
     */
    override fun validateIssuingCode(orderId: String, code: String): Completable = network.execute(
        taskApi.deliverOrder(
            orderId = orderId,
            // the whole order is handed over: nothing rejected or canceled
            data = DeliverOrderRequest(
                code = code,
                rejected = emptyList(),
                canceled = emptyList(),
            )
        )
    )
        .ignoreElement()
        .onErrorResumeNext { error: Throwable -> Completable.error(error.toDomainError()) }
        .subscribeOn(schedulers.ioScheduler)

    /** Reports the task's items as not collected (no suggested balances are sent). */
    override suspend fun completeTask(
        taskId: String,
        balances: List<app.tasks.BalanceQuantity>,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): arrow.core.Either<Throwable, Unit> = safeApiCallOn(dispatchers) {
        // The helper takes its arguments in its own positional order, with taskId last, which
        // differs from this method's signature, so reordering parameters must be done in both
        // places.
        uncollectTaskRequest(balances, reasonId, comment, photos, collectedPhotos, taskId)
    }.toEither()

    /** Reports the task's items as collected; the order id is not part of the request. */
    override suspend fun completeCollectTask(
        taskId: String,
        balances: List<app.tasks.BalanceQuantity>,
        orderId: String?,
        comment: String?,
        photos: List<String>,
        reasonId: String?,
        collectedPhotos: List<String>,
    ): arrow.core.Either<Throwable, Unit> = safeApiCallOn(dispatchers) {
        // The null occupies the helper's second position, between balances and reasonId.
        collectTaskRequest(balances, null, reasonId, comment, photos, collectedPhotos, taskId)
    }.toEither()
}

/**
 * For example, 3 results with count 57 give a Page of 3 tasks that carries 57.
 */
private fun ru.dalvoza.data.common.PagedResponse<Task2>.toDomain(jsonSerializer: JsonSerializer) =
    ru.dalvoza.domain.common.Page(results.map { it.toTask(jsonSerializer) }, count)

private fun Task2.toDomain(jsonSerializer: JsonSerializer) = toTask(jsonSerializer)

private fun TaskCountResponse.toDomain() = TaskCountMapper(this)

/**
 * Keeps the order of the reasons, and an empty list maps to an empty list.
 */
private fun List<ActionReasonResponse>.toDomain() = map { it.toCancelReason() }

private fun ru.dalvoza.data.auth.RetryAfter.toDomain() = RequestOrderIssuanceCodeMapper(this)

/** A locked task becomes TaskLockedException and a refused hand-over code IncorrectDeliverCodeException. */
private fun Throwable.toDomainError(): Throwable = when {
    // Checks run in order: the lock test comes first, so an error that also matches the "code"
    // case still becomes TaskLockedException; anything unmatched is returned unchanged.
    ru.dalvoza.domain.task.TaskLockedException.isTaskLockedException(this) -> ru.dalvoza.domain.task.TaskLockedException()
    this is ru.dalvoza.domain.ServerException && field == "code" -> ru.dalvoza.domain.task.issue.IncorrectDeliverCodeException()
    else -> this
}

/** The hand-over of an order with its confirmation [code] and the items taken off it. */
private fun DeliverOrderRequest(
    code: String,
    rejected: List<app.barcode.BarcodeEntry>,
    canceled: List<app.barcode.BarcodeEntry>,
) = CancelOrderRequest(code, canceled, rejected)
