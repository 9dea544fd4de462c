package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/**
 * Pages a list into a PagedList: each page is requested with [startPaging]'s request, its items
 * are turned into list items with toItems, and the first page and the later pages report their
 * states separately (the first page through the screen's states, later pages through the
 * footer's LoadingState: PROCESS while loading, ERROR on failure, null when done).
 */
class PagingHelper(
    val disposables: CompositeDisposable,
    val rxSchedulers: SchedulerProvider
) {
    val pageSize = 10

    /** The load of the last requested page; disposing it drops that page's result. */
    var loadDisposable: Disposable = Disposables.disposed()

    /** Requests the last page again (after its load failed). */
    var retry: () -> Unit = {}

    /** The PagedList stream of the current paging; a new paging replaces it. */
    private var pagingDisposable: Disposable = Disposables.disposed()

    fun <T : Any, R : Any> startPaging(
        request: (PageRequest) -> Single<UniversalPage<T>>,
        toItems: (List<T>) -> List<R>,
        onItems: (PagedList<R>) -> Unit,
        onLoadingStateChanged: (LoadingState?) -> Unit,
        onFirstPageEmpty: () -> Unit,
        onError: (Throwable) -> Unit,
        onFirstPageError: (Throwable) -> Unit,
        onFirstPageLoaded: () -> Unit,
        onFirstPageLoading: () -> Unit
    ) {
        pagingDisposable.dispose()
        val initialLoadKey = PageRequest(null, null)
        val source = PageDataSource<R>(initialLoadKey) { pageRequest, callback ->
            val initial = pageRequest.isInitial
            val disposable = Single.defer { request(pageRequest) }
                .map { page -> UniversalPage(page.nextPage, toItems(page.items), page.initialRequest) }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe {
                    if (initial) onFirstPageLoading() else onLoadingStateChanged(LoadingState.PROCESS)
                }
                // The paged list loads its pages on the fetch thread; the loading callbacks touch views.
                .subscribeOn(rxSchedulers.mainScheduler)
                .subscribe({ page ->
                    callback.onPageLoaded(page)
                    if (!initial) {
                        onLoadingStateChanged(null)
                    } else if (page.items.isEmpty()) {
                        onFirstPageEmpty()
                    } else {
                        onFirstPageLoaded()
                    }
                }, { error ->
                    if (initial) {
                        onFirstPageError(error)
                        onError(error)
                    } else {
                        onLoadingStateChanged(LoadingState.ERROR)
                    }
                })
            loadDisposable = disposable
            disposables.add(disposable)
        }
        retry = source::retry

        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20)
            .build()

        pagingDisposable = RxPagedListBuilder(PageDataSourceFactory(source), config)
            .setInitialLoadKey(initialLoadKey)
            .setFetchScheduler(rxSchedulers.ioScheduler)
            .buildObservable()
            .subscribe { onItems(it) }
        disposables.add(pagingDisposable)
    }
}
