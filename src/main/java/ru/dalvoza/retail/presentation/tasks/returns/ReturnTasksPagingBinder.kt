package ru.dalvoza.retail.presentation.tasks.returns

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.io.IOException
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.task.returns.ListReturnTask
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.universal_paging.PageDataSource
import ru.dalvoza.presentation.base.recyclerview.universal_paging.PageDataSourceFactory

/**
 * Pages the return tasks list for ReturnTasksPresenter: each page of ListReturnTask comes from
 * loadPage (on the io scheduler), is turned into the list's rows of type [S] by toSummaries (a
 * whole page at a time, on the main scheduler) and the paged list goes to showItems.
 *
 * When each of the presenter's callbacks runs:
 * - onCompletelyEmpty: a run starts, before its first page loads (nothing shown yet);
 * - onFinallyDone: the first page brought tasks;
 * - onRetryableError: the first page brought none (also NotFoundException) or failed on the way
 *   (IOException), so the list offers to load again;
 * - onError: the first page failed otherwise;
 * - onLoadingShown: a later page loads (PROCESS), is done (null) or failed (ERROR) in the footer;
 * - onEmpty: not called; an empty list goes through onRetryableError.
 * [retry] loads the failed page again, or, when nothing failed, starts the run again.
 */
class ReturnTasksPagingBinder<S : Any>(
    private val disposables: CompositeDisposable,
    private val rxSchedulers: SchedulerProvider,
) {
    private val pageSize = 20

    /** The subscriptions of the paging run; clearing them stops it. The presenter's stop clears them too. */
    val subscriptions = CompositeDisposable()

    /** Loads again the page whose load failed, or starts the run again; does nothing before the first run. */
    var retry: () -> Unit = {}
        private set

    fun startPaging(
        loadPage: (PageRequest) -> Single<*>,
        toSummaries: (List<ListReturnTask>) -> List<S>,
        showItems: (PagedList<Any>) -> Unit,
        onLoadingShown: (LoadingState?) -> Unit,
        onRetryableError: () -> Unit,
        onError: (Throwable) -> Unit,
        onEmpty: () -> Unit,
        onCompletelyEmpty: () -> Unit,
        onFinallyDone: () -> Unit,
    ) {
        disposables.add(Disposables.fromAction { subscriptions.clear() })
        onCompletelyEmpty()
        var lastLoadFailed = false
        val initialKey = PageRequest(null, null)
        val source = PageDataSource<ListReturnTask>(initialKey) { request, callback ->
            val initial = request.isInitial
            @Suppress("UNCHECKED_CAST")
            val disposable = Single.defer { loadPage(request) as Single<UniversalPage<ListReturnTask>> }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { if (!initial) onLoadingShown(LoadingState.PROCESS) }
                .subscribeOn(rxSchedulers.mainScheduler)
                .subscribe({ page ->
                    lastLoadFailed = false
                    if (!initial) onLoadingShown(null)
                    callback.onPageLoaded(page)
                    if (initial) {
                        if (page.items.isEmpty()) onRetryableError() else onFinallyDone()
                    }
                }, { error ->
                    when {
                        error is NotFoundException -> {
                            lastLoadFailed = false
                            // An empty last page still completes the paging callback.
                            callback.onPageLoaded(UniversalPage(null, emptyList(), initial))
                            if (initial) onRetryableError() else onLoadingShown(null)
                        }
                        else -> {
                            lastLoadFailed = true
                            when {
                                initial && error is IOException -> onRetryableError()
                                initial -> onError(error)
                                else -> onLoadingShown(LoadingState.ERROR)
                            }
                        }
                    }
                })
            subscriptions.add(disposable)
        }
        retry = {
            if (lastLoadFailed) {
                source.retry()
            } else {
                subscriptions.clear()
                startPaging(
                    loadPage, toSummaries, showItems, onLoadingShown, onRetryableError, onError,
                    onEmpty, onCompletelyEmpty, onFinallyDone,
                )
            }
        }
        val factory = PageDataSourceFactory(source).mapByPage<Any> { page -> toSummaries(page) }
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .build()
        subscriptions.add(
            RxPagedListBuilder(factory, config)
                .setInitialLoadKey(initialKey)
                .setFetchScheduler(rxSchedulers.ioScheduler)
                .buildObservable()
                .subscribe { showItems(it) }
        )
    }
}
