package ru.dalvoza.retail.presentation.tasks.returns

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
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
 * The first page reports through onEmpty (no tasks), onCompletelyEmpty (NotFoundException),
 * onError (any other failure) and onFinallyDone (after it ends either way); a later page shows
 * its progress and failure in the list footer (onLoadingShown) and a failure also calls
 * onRetryableError. [retry] loads the failed page again.
 */
class ReturnTasksPagingBinder<S : Any>(
    private val disposables: CompositeDisposable,
    private val rxSchedulers: SchedulerProvider,
) {
    private val pageSize = 20

    /** The subscriptions of the paging run; clearing them stops it. The presenter's stop clears them too. */
    val subscriptions = CompositeDisposable()

    /** Loads again the page whose load failed; does nothing before the first run. */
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
        val initialKey = PageRequest(null, null)
        val source = PageDataSource<ListReturnTask>(initialKey) { request, callback ->
            val initial = request.isInitial
            @Suppress("UNCHECKED_CAST")
            val disposable = Single.defer { loadPage(request) as Single<UniversalPage<ListReturnTask>> }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe { if (!initial) onLoadingShown(LoadingState.PROCESS) }
                .doFinally { if (initial) onFinallyDone() }
                .subscribe({ page ->
                    if (!initial) onLoadingShown(null)
                    callback.onPageLoaded(page)
                    if (initial && page.items.isEmpty()) onEmpty()
                }, { error ->
                    when {
                        error is NotFoundException -> {
                            // An empty last page still completes the paging callback.
                            callback.onPageLoaded(UniversalPage(null, emptyList(), initial))
                            if (initial) onCompletelyEmpty() else onLoadingShown(null)
                        }
                        initial -> onError(error)
                        else -> {
                            onLoadingShown(LoadingState.ERROR)
                            onRetryableError()
                        }
                    }
                })
            subscriptions.add(disposable)
        }
        retry = source::retry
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
