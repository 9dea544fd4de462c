/*
 * Serves return tasks from ReturnsApi to the app: each method builds the request, runs it through
 * NetworkClient2.execute, maps the DTO reply to domain types and subscribes on the provider's IO
 * scheduler. Listing yields a page plus the request for the next page; the other methods lock,
 * uncollect, upload photos for or unlock one task.
 */
package ru.dalvoza.data.task.returns

import app.returns.ReturnsDataSource
import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.common.PageKey
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.common.toQueryMap
import ru.dalvoza.domain.order.BarcodeProblems
import ru.dalvoza.domain.task.returns.ListReturnTask
import ru.dalvoza.domain.task.returns.ReturnTask

class ReturnsRepository(
    private val returnsApi: ReturnsApi,
    private val network: NetworkClient2,
    private val schedulers: SchedulerProvider,
) : ReturnsDataSource {

    /**
     * A null pageRequest still goes through toQueryMap and marks the page as initial; number is
     * sent as its own query parameter.
     */
    override fun getListReturnTasks(pageRequest: PageRequest?, number: String?): Single<UniversalPage<ListReturnTask>> {
        return network
            .prepareSingle(returnsApi.getReturnTasksForUncollect(pageRequest.toQueryMap(), number))
            .map { result ->
                UniversalPage(
                    pageRequest = with(result) {
                        // nextPage wins over nextCursor, so a result with nextPage 3 gives
                        // PageRequest(size, Paging(3)) even when a cursor is also present. With
                        // neither, the next request is null, which marks the last page. The size
                        // is carried over from the incoming request.
                        when {
                            nextPage != null ->
                                PageRequest(pageRequest?.pageSize, PageKey.Paging(nextPage))

                            nextCursor != null ->
                                PageRequest(pageRequest?.pageSize, PageKey.Cursor2(nextCursor))

                            else ->
                                null
                        }
                    },
                    items = result.results.map { entry ->
                        ListReturnTask(
                            id = entry.id,
                            invoiceNumber = entry.invoiceNumber,
                            lockedBy = entry.lockedBy,
                            state = parseState(entry.state),
                        )
                    },
                    isInitial = pageRequest?.isInitial ?: true,
                )
            }
            .subscribeOn(schedulers.io())
    }

    override fun getReturnTask(returnTaskId: String): Single<ReturnTask> {
        return network
            .prepareSingle(returnsApi.lockReturnTask(returnTaskId))
            .map { task -> task.toDomain() }
            .subscribeOn(schedulers.io())
    }

    override fun uncollectReturn(
        deliveryId: String,
        packageNumber: String?,
        rejected: ArrayList<BarcodeProblems>,
        lost: ArrayList<BarcodeProblems>,
        images: ArrayList<String>,
    ): Single<ReturnTask> {
        // A null or blank package number and any empty list are passed as null rather than as
        // empty values; for example, "  " with no rejected barcodes sets both fields to null.
        val request = ReturnRequestBody(
            packageNumber = packageNumber.takeUnless { it.isNullOrBlank() },

            rejectedBarcodes = rejected.map { it.fromOrder() }
                .takeIf { it.isNotEmpty() },

            lostBarcodes = lost.map { it.fromOrder() }
                .takeIf { it.isNotEmpty() },

            images = images.takeIf { it.isNotEmpty() },
        )

        // The value 180 goes in the write_timeout header, and the returned task DTO is mapped to
        // the domain.
        return network
            .prepareSingle(returnsApi.uncollectReturnTask(deliveryId, request, 3 * 60))
            .map { it.toDomain() }
            .subscribeOn(schedulers.io())
    }

    /**
     * Each path is wrapped in its own ImageRequestBody, so two paths send a list of two, and an
     * empty list is still sent. The header value 180 is also used here.
     */
    override fun updateReturnItems(returnTaskId: String, photoFilePaths: ArrayList<String>): Completable {
        return network
            .prepareCompletable(returnsApi.loadReturnImages(
                returnTaskId,
                images = photoFilePaths.map { ImageRequestBody(it) },
                retryConfiguration = 3 * 60
            ))
            .subscribeOn(schedulers.io())
    }

    /**
     * Releases the lock taken by getReturnTask and completes without data.
     */
    override fun cancelReturn(returnTaskId: String): Completable {
        return network
            .prepareCompletable(returnsApi.unlockReturnTask(returnTaskId))
            .subscribeOn(schedulers.io())
    }
}

/** The IO scheduler of the provider. */
private fun SchedulerProvider.io() = ioScheduler

/** The call through the network client (errors mapped). */
private fun <T : Any> NetworkClient2.prepareSingle(request: Single<T>): Single<T> = execute(request)

/** The call through the network client (errors mapped). */
private fun NetworkClient2.prepareCompletable(request: Completable): Completable = execute(request)

/** A page of return tasks, the request of the next one and whether it answers the first request. */
private fun <T> UniversalPage(pageRequest: PageRequest?, items: List<T>, isInitial: Boolean) =
    UniversalPage(nextPage = pageRequest, items = items, initialRequest = isInitial)
