/*
 * Wires a page loader into an RxPagedListBuilder. startPaging builds a PageDataSource over the
 * loader and the state callbacks, maps each item through itemsTransformer, and hands every
 * PagedList built to pagedListReceiveInvoker. Subscriptions go into the shared
 * CompositeDisposable, so disposing it stops delivery. retryAction points at the source from the
 * latest startPaging call.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.disposables.Disposables
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

class PagingBinder(
    val disposables: io.reactivex.disposables.CompositeDisposable,
    val rxSchedulers: SchedulerProvider
) {
    val pageSize = 10

    var retryAction: () -> Unit = {}

    var loadDisposable: io.reactivex.disposables.Disposable = Disposables.disposed()

    fun <T : Any, R : Any> startPaging(
        pageLoader: (PageRequest) -> io.reactivex.SingleSource<UniversalPage<T>>,
        itemsTransformer: (T) -> R,
        pagedListReceiveInvoker: (PagedList<R>) -> Unit,
        loadingStateInvoker: (Boolean) -> Unit,
        emptyStateInvoker: () -> Unit,
        errorStateInvoker: (Boolean) -> Unit,
        notFoundStateInvoker: (Boolean) -> Unit,
        initialLoadStateInvoker: () -> Unit,
        beforeInitialLoadInvoker: () -> Unit
    ) {
        val initialLoadKey = PageRequest(null, null)

        // Runs synchronously, before any source or subscription exists.
        beforeInitialLoadInvoker()

        val source =
            PageDataSource<T>(
                initialLoadKey,
                PageItemsCallback<T>(
                    this,
                    pageLoader,
                    loadingStateInvoker,
                    emptyStateInvoker,
                    initialLoadStateInvoker,
                    notFoundStateInvoker,
                    errorStateInvoker
                )
            )
        // Each call replaces this, so retry reaches only the newest source.
        retryAction = source::retry

        val sourceFactory = PageDataSourceFactory(source)
        // Applies itemsTransformer to every item the factory's data sources produce
        val mappedFactory = sourceFactory.map { item: T -> itemsTransformer(item) }

        // PageDataSource never reads the requested sizes, so these mainly decide when Paging asks
        // for more. With a prefetch distance of 20, the next page is requested once the shown
        // position is within 20 items of the loaded end.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20)
            .build()

        val builder = RxPagedListBuilder(mappedFactory, config)
            .setInitialLoadKey(initialLoadKey)
            .setFetchScheduler(rxSchedulers.ioScheduler)

        val producer = builder.buildObservable()
            .subscribe { pagedListReceiveInvoker(it) }

        disposables.add(producer)
    }
}
