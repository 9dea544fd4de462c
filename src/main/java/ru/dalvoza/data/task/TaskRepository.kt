package ru.dalvoza.data.task

import appinfo.ApplicationInfo2
import io.reactivex.Completable
import io.reactivex.Single
import app.barcode.CancelOrderRequest
import requests.DeliverOrderRequest
import requests.toBarcodeEntry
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

/**
 * Every Rx call here subscribes on the io scheduler, so callers may subscribe from any thread. The
 * suspend calls run through safeApiCallOn with the Rx holder, and their result is turned into an
 * Either.
 */
class TaskRepository(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val taskApi: TaskApi,
    private val dispatchers: RxHolder,
    private val jsonSerializer: JsonSerializer,
    private val applicationInfo: ApplicationInfo2,
    private val populateOrderShop: PopulateOrderShopEmployee,
) : TaskDataSource {

    override fun getCollectingTasks(page: Int, perPage: Int, filter: String?) = network.execute(
        taskApi.getTasks(
            page = page,
            perPage = perPage,
            filter = filter,
        )
    ).map { response -> response.toDomain(jsonSerializer) }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Unlike the task list, a failed single-task load has its error mapped to a domain error, so
     * callers can react to specific failures.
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
     * The fetched order goes through the shop mapper before it is returned. The mapper returns a
     * Single, hence flatMap rather than map.
     */
    override fun getIssuingOrder(number: String) = network.execute(
        taskApi.getOrder(
            orderNumber = number,
        )
    ).flatMap(populateOrderShop::map).subscribeOn(schedulers.ioScheduler)

    /**
     * The when has no else branch, so a new TaskType will not compile until it gets a reasons
     * state here. NOT_COLLECTED is requested under UNCOLLECTED.
     */
    override fun getCancelTaskReasons(type: TaskDataSource.TaskType) =
        network.execute(
            taskApi.getItemActionReasons(
                action = when(type) {
                    TaskDataSource.TaskType.NOT_COLLECTED -> EmployeeTaskApi.Companion.ProductReasonsState.UNCOLLECTED
                    TaskDataSource.TaskType.REJECTED -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                }.value,
            )
        ).map { reasons -> reasons.toDomain() }.subscribeOn(schedulers.ioScheduler)

    /**
     * Unlike collectTask, this request also takes the serializer and application info.
     */
    override suspend fun uncollectTask(
        taskId: String,
        barcodes: ArrayList<String>,
        comment: String?,
        images: ArrayList<String>,
        reason: String?,
        orderId: ArrayList<String>,
    ) = safeApiCallOn(dispatchers) {
        uncollectTaskRequest(
            barcodes = barcodes,
            reason = reason,
            comment = comment,
            images = images,
            ids = orderId,
            dispatchers = dispatchers,
            taskId = taskId,
            taskApi = taskApi,
            jsonSerializer = jsonSerializer,
            applicationInfo = applicationInfo
        )
    }.toEither()

    /**
     * Both lists go out in one request. The updated order comes back through the same shop mapper
     * as getIssuingOrder, so the two stay consistent.
     */
    override fun cancelOrRejectOrderItems(
        orderId: String,
        canceled: List<ProductReturn>,
        rejected: List<ProductReturn>,
    ) = network.execute(
        taskApi.setOrderItems(
            orderId = orderId,
            request = CancelOrderRequest(
                canceled = canceled.map { it.toBarcodeEntry() },
                rejected = rejected.map { it.toBarcodeEntry() }
            ),
        )
    )
    .flatMap(populateOrderShop::map)
    .subscribeOn(schedulers.ioScheduler)

    /**
     * Return reasons use their own endpoint, but they share the same state values as item reasons.
     */
    override fun getCancelReturnTaskReasons(problemType: ReturnProblemType) = network.execute(
        taskApi.getReturnDeliveryActionReasons(
            action = when(problemType) {
                ReturnProblemType.REJECTED -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                ReturnProblemType.LOST -> EmployeeTaskApi.Companion.ProductReasonsState.LOST
                else -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
            }.value
        )
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    override fun getCancelProductReasons(type: IssuingProductProblemType) = network.execute(
        taskApi.getItemActionReasons(
            action = when(type) {
                IssuingProductProblemType.REJECT -> EmployeeTaskApi.Companion.ProductReasonsState.REJECTED
                else -> EmployeeTaskApi.Companion.ProductReasonsState.CANCELED
            }.value
        )
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Completing a task means unlocking it on the server. The response body is dropped and only
     * success or failure reaches the caller.
     */
    override fun completeTask(taskId: String): Completable = network.execute(
        taskApi.unlockTask(
            taskId = taskId,
        )
    ).ignoreElement().subscribeOn(schedulers.ioScheduler)

    override fun requestOrderIssuanceCode(
        orderId: String,
    ) = network.execute(
        taskApi.sendDeliveryCode(
            orderId = orderId
        )
    ).map { it.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    override fun getShippingUnpackReasons() = network.execute(
        taskApi.getUnpackActionReasons()
    ).map { reasons -> reasons.toDomain() }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Errors are mapped to domain errors, so a rejected code can surface as a domain failure
     * rather than a raw network error.
     */
    override fun deliverOrder(orderId: String, code: String): Completable = network.execute(
        taskApi.deliverOrder(
            orderId = orderId,
            // the whole order is handed over: nothing rejected or canceled
            request = DeliverOrderRequest(
                code = code,
                rejected = emptyList(),
                canceled = emptyList(),
            )
        )
    )
        .ignoreElement()
        .onErrorResumeNext { error: Throwable -> Completable.error(error.toDomainError()) }
        .subscribeOn(schedulers.ioScheduler)

    override suspend fun collectTask(
        taskId: String,
        barcodes: ArrayList<String>,
        comment: String?,
        deliveryPointId: String?,
        images: ArrayList<String>,
        reason: String?,
        orderId: ArrayList<String>
    ) = safeApiCallOn(dispatchers) {
        collectTaskRequest(
            ids = barcodes,
            comment = comment,
            dispatchers = dispatchers,
            deliveryPointId = deliveryPointId,
            taskId = taskId,
            taskApi = taskApi,
            images = images,
            reason = reason,
            barcodes = orderId
        )
    }.toEither()
}
