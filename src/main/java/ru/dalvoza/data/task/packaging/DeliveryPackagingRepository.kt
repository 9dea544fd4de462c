package ru.dalvoza.data.task.packaging

import app.barcode.toBarcodeEntry
import delivery2.DeliveryPackagingDataSource
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.task.isTaskLockedException
import ru.dalvoza.domain.common.PageKey
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.common.toQueryMap
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.TaskLockedException

class DeliveryPackagingRepository(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val deliveryPackagingApi: DeliveryPackagingApi
) : DeliveryPackagingDataSource {

    /**
     * A lock refusal, as detected by isTaskLockedException, is replaced by a fresh
     * TaskLockedException so that callers see one domain type; any other error passes through
     * unchanged.
     */
    fun getDelivery(deliveryId: String) = network.execute(deliveryPackagingApi.lockDelivery(deliveryId))
        .map(DeliveryPackagingMapper::toDomain)
        .onErrorResumeNext { error: Throwable ->
            Single.error(
                if (error.isTaskLockedException()) {
                    TaskLockedException()
                } else {
                    error
                }
            )
        }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * lock receives the package number from saveDeliveryPackaging, each rejected product becomes a
     * barcode entry, and 180 is passed as retryConfiguration.
     */
    fun packDelivery(
        cases: List<String>,
        deliveryId: String,
        rejectedProducts: ArrayList<ProductReturn>,
        lock: String?
    ) = network.execute(
        deliveryPackagingApi.packDelivery(
            id = deliveryId,
            packingRequest = PackingRequest(
                lock = lock,
                packages = cases,
                products = rejectedProducts.map(ProductReturn::toBarcodeEntry)
            ),
            retryConfiguration = 180
        )
    )
        .map(DeliveryPackagingMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Calls unlockDelivery, the counterpart of the lockDelivery call in getDelivery.
     */
    override fun deletePackaging(deliveryId: String) = CompletableSubscribeOn(
        network.execute(deliveryPackagingApi.unlockDelivery(deliveryId)),
            schedulers.ioScheduler)

    fun getDeliveries(
        pageRequest: PageRequest?
    ) = network.execute(deliveryPackagingApi.getDeliveriesForPacking(pageRequest.toQueryMap()))
        .map {
            // nextPage wins over nextCursor and the page size is carried over. For example, a
            // request of size 20 and a response with nextPage 3 give PageRequest(20, Page(3)), and
            // a response with neither field ends paging with null.
            val nextPageRequest = when {
                it.nextPage != null -> PageRequest(
                    pageRequest?.pageSize, PageKey.Page(it.nextPage)
                )
                it.nextCursor != null -> PageRequest(
                    pageRequest?.pageSize, PageKey.Cursor(it.nextCursor)
                )
                else -> null
            }
            // A null pageRequest counts as the initial load.
            UniversalPage(
                nextPageRequest = nextPageRequest,
                pageData = it.results.map(DeliveryPackagingMapper::toDomain),
                isInitial = pageRequest?.isInitial ?: true,
            )
        }.subscribeOn(schedulers.ioScheduler)

    override fun fetchPackaging(packagingDeliveryId: String) =
        SingleSubscribeOn(getDelivery(packagingDeliveryId), schedulers.ioScheduler)

    /** Packs the delivery into [cases]; the [productReturns] are rejected. */
    override fun saveDeliveryPackaging(
        cases: List<String>,
        packagingId: String,
        productReturns: List<ProductReturn>,
        packageNumber: String?,
    ) = SingleSubscribeOn(packDelivery(cases, packagingId, ArrayList(productReturns), packageNumber), schedulers.ioScheduler)

    override fun fetchDeliveryPackaging(key: PageRequest?) =
        SingleSubscribeOn(getDeliveries(key), schedulers.ioScheduler)
}

private object DeliveryPackagingMapper {
    fun toDomain(delivery: Delivery2) = delivery.toDomain()
}

private fun Throwable.isTaskLockedException() = TaskLockedException.isTaskLockedException(this)

/** The pack request: the package number ([lock]), the cases and the rejected items. */
private fun PackingRequest(lock: String?, packages: List<String>, products: List<app.barcode.BarcodeEntry>) =
    PackingRequest(lock, packages, ArrayList(products))


/** A page of deliveries and the request of the next one. */
private fun <T> UniversalPage(nextPageRequest: PageRequest?, pageData: List<T>, isInitial: Boolean) =
    UniversalPage(nextPage = nextPageRequest, items = pageData, initialRequest = isInitial)
