/*
 * Loads list items page by page with RxJava and publishes them as a PagedList. startPaging wraps
 * the caller's page loader in a PagingDataSource2 callback. That callback loads a page on the io
 * scheduler, reports its count and size to the items listener, transforms the items and handles
 * the result on the main scheduler. The outcome of page 1 drives the empty, initial-load and error
 * callbacks, while later pages drive LoadingState. Every subscription goes into the injected
 * CompositeDisposable, so whoever clears it stops paging.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.common.Page

class PageReceiver(private val disposables: CompositeDisposable, private val rxSchedulers: SchedulerProvider) {
    /**
     * This is the PagedList page size, while the prefetch distance and the initial load hint are
     * both 20.
     */
    private val pageSize = 10

    /**
     * This does nothing until startPaging binds it to the data source's retry.
     */
    private var retryItemsLoading: () -> Unit = {}

    /**
     * Holds only the most recent page load, because each load overwrites it. Earlier loads still
     * sit in disposables.
     */
    var pagingDisposable: Disposable = Disposables.disposed()

    fun <INPUT> startPaging(
        pageLoader: (page: Int) -> Single<Page<INPUT>>,
        itemsTransformer: (page: Int, items: List<INPUT>) -> Single<List<Any>>,
        pagedListReceiveInvoker: (PagedList<Any>) -> Unit,
        loadingStateInvoker: (LoadingState?) -> Unit,
        emptyStateInvoker: () -> Unit,
        errorStateInvoker: (Throwable) -> Unit,
        notFoundStateInvoker: (Throwable) -> Unit,
        initialLoadStateInvoker: () -> Unit,
        beforeInitialLoadInvoker: () -> Unit
    ) {
        beforeInitialLoadInvoker()
        val pagingDataSource =
            PagingDataSource2 { page: Int, itemsListener: PagingItemsListener ->
                pagingDisposable =
                    pageLoader(page)
                        .doOnSuccess {
                            itemsListener.onPageInfo(it.count, it.items.size)
                        }
                        .flatMap { itemsTransformer(page, it.items) }
                        .subscribeOn(rxSchedulers.ioScheduler)
                        .observeOn(rxSchedulers.mainScheduler)
                        .doOnSubscribe {
                            // doOnSubscribe runs on the subscribing thread, so the PROCESS state
                            // is posted to the main scheduler.
                            if (page > 1) rxSchedulers.mainScheduler.scheduleDirect { loadingStateInvoker(LoadingState.PROCESS) }
                        }
                        .doOnSuccess {
                            if (page > 1) loadingStateInvoker(null)
                            // An empty first page shows the empty state. Any other first page
                            // shows the initial-load state.
                            if (page == 1 && it.isEmpty()) emptyStateInvoker()
                            else if (page == 1) initialLoadStateInvoker()
                        }
                        .subscribe(itemsListener::onItems) {
                            when {
                                // NotFoundException on any page still hands the listener an empty
                                // list before reporting not-found.
                                it is NotFoundException -> {
                                    itemsListener.onItems(emptyList())
                                    notFoundStateInvoker(it)
                                }
                                // Other errors fail the whole screen on page 1, but on later pages
                                // they only set LoadingState.ERROR.
                                page == 1 -> errorStateInvoker(it)
                                else -> loadingStateInvoker(LoadingState.ERROR)
                            }
                        }
                disposables.add(pagingDisposable)
            }
        retryItemsLoading = pagingDataSource::retry
        val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20)
            .build()
        // Pages are fetched on the io scheduler, and each new PagedList is passed to the caller.
        disposables.add(
            RxPagedListBuilder(PagingDataSourceFactory(pagingDataSource), config)
                    .setFetchScheduler(rxSchedulers.ioScheduler)
                    .buildObservable()
                    .subscribe { pagedListReceiveInvoker(it) }
        )
    }
}
