package ru.dalvoza.data.task.packaging

import app.barcode.toBarcodeEntry
import delivery2.DeliveryPackagingDataSource
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.task.isTaskLockedException
import ru.dalvoza.domain.common.PageKey
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.common.toQueryMap
import ru.dalvoza.domain.order.ProductReturn
import ru.dalvoza.domain.task.TaskLockedException
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

class DeliveryPackagingRepository(
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val deliveryPackagingApi: DeliveryPackagingApi
) : DeliveryPackagingDataSource {

    /**
     * Fetching the delivery also locks it through lockDelivery. Lock conflicts become
     * TaskLockedException, and any other error passes through unchanged.
     */
    override fun fetchPackaging(packagingDeliveryId: String): SingleSubscribeOn<DeliveryPackaging> = SingleSubscribeOn(
        network.execute(deliveryPackagingApi.lockDelivery(packagingDeliveryId))
            .map { it.toDomain() }
            .onErrorResumeNext { error: Throwable ->
                Single.error(
                    if (TaskLockedException.isTaskLockedException(error)) {
                        TaskLockedException()
                    } else {
                        error
                    }
                )
            },
        schedulers.ioScheduler
    )

    /**
     * Packs the delivery into [cases]; the [productReturns] are rejected, sent as barcode entries.
     * The write timeout is 180 seconds, as for the other uploads.
     */
    override fun saveDeliveryPackaging(
        cases: List<String>,
        packagingId: String,
        productReturns: List<ProductReturn>,
        packageNumber: String?,
    ): SingleSubscribeOn<DeliveryPackaging> = SingleSubscribeOn(
        network.execute(
            deliveryPackagingApi.packDelivery(
                id = packagingId,
                packingRequest = PackingRequest(
                    packageNumber,
                    cases,
                    ArrayList(productReturns.map { it.toBarcodeEntry() })
                ),
                retryConfiguration = 180
            )
        ).map { it.toDomain() },
        schedulers.ioScheduler
    )

    /**
     * Calls unlockDelivery, releasing the lock taken by fetchPackaging.
     */
    override fun deletePackaging(packagingDeliveryId: String): CompletableSubscribeOn = CompletableSubscribeOn(
        network.execute(deliveryPackagingApi.unlockDelivery(packagingDeliveryId)),
        schedulers.ioScheduler
    )

    /**
     * A null key is the first page.
     */
    override fun fetchDeliveryPackaging(key: PageRequest?): SingleSubscribeOn<UniversalPage<DeliveryPackaging>> = SingleSubscribeOn(
        network.execute(
            deliveryPackagingApi.getDeliveriesForPacking(
                toQueryMap(key) + (key?.page?.let { toQueryMap(it) } ?: emptyMap())
            )
        ).map {
            // A page number wins over a cursor, and neither means no next page. For example, with
            // nextPage 3 and pageSize 20 this gives PageRequest(20, Paging(3)).
            val nextPage = it.nextPage
            val nextCursor = it.nextCursor
            val nextPageRequest = when {
                nextPage != null -> PageRequest(key?.pageSize, PageKey.Paging(nextPage))
                nextCursor != null -> PageRequest(key?.pageSize, PageKey.Cursor(nextCursor))
                else -> null
            }
            UniversalPage(
                nextPage = nextPageRequest,
                items = it.results.map { delivery -> delivery.toDomain() },
                initialRequest = key?.isInitial ?: true,
            )
        },
        schedulers.ioScheduler
    )
}
