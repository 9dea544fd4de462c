package ru.dalvoza.data.task.packaging

import app.barcode.toBarcodeEntry
import delivery2.DeliveryPackagingDataSource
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
     * Fetching the delivery also locks it through lockDelivery. Lock conflicts become
     * TaskLockedException, and any other error passes through unchanged.
     */
    override fun getDelivery(deliveryId: String) = network.execute(deliveryPackagingApi.lockDelivery(deliveryId))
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
     * lock may be null. Rejected products are sent as barcode entries.
     */
    override fun packDelivery(
        cases: List<String>,
        deliveryId: String,
        rejectedProducts: ArrayList<ProductReturn>,
        lock: String?
    ) = network.execute(
        deliveryPackagingApi.packDelivery(
            deliveryId = deliveryId,
            request = PackingRequest(
                lock = lock,
                packages = cases,
                products = rejectedProducts.map(ProductReturn::toBarcodeEntry)
            ),
            quality = 180
        )
    )
        .map(DeliveryPackagingMapper::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Calls unlockDelivery, releasing the lock taken by getDelivery.
     */
    override fun deletePackaging(deliveryId: String) =
        network.execute(deliveryPackagingApi.unlockDelivery(deliveryId))
            .subscribeOn(schedulers.ioScheduler)

    /**
     * pageRequest may be null. toQueryMap is called on it as is, and the page then counts as
     * initial.
     */
    override fun getDeliveries(
        pageRequest: PageRequest?
    ) = network.execute(deliveryPackagingApi.getDeliveriesForPacking(pageRequest.toQueryMap()))
        .map {
            // A page number wins over a cursor, and neither means no next page. For example, with
            // nextPage 3 and pageSize 20 this gives PageRequest(20, Page(3)).
            val nextPageRequest = when {
                it.nextPage != null -> PageRequest(
                    pageRequest?.pageSize, PageKey.Page(it.nextPage)
                )
                it.nextCursor != null -> PageRequest(
                    pageRequest?.pageSize, PageKey.Cursor(it.nextCursor)
                )
                else -> null
            }
            UniversalPage(
                nextPageRequest = nextPageRequest,
                pageData = it.results.map(DeliveryPackagingMapper::toDomain),
                isInitial = pageRequest?.isInitial ?: true,
            )
        }.subscribeOn(schedulers.ioScheduler)
}
