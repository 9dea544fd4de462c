package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

/**
 * The page loader [PagingBinder] gives its [PageDataSource]: loads one page through [pageLoader]
 * on the io scheduler and hands it to the data source on the main scheduler, reporting the states
 * on the way. The Boolean the loading/error/not-found invokers get is whether the page is the
 * initial one (loading: true while a later page loads, false when it ends).
 */
class PageItemsCallback<T : Any>(
    private val binder: PagingBinder,
    private val pageLoader: (PageRequest) -> SingleSource<UniversalPage<T>>,
    private val loadingStateInvoker: (Boolean) -> Unit,
    private val emptyStateInvoker: () -> Unit,
    private val initialLoadStateInvoker: () -> Unit,
    private val notFoundStateInvoker: (Boolean) -> Unit,
    private val errorStateInvoker: (Boolean) -> Unit,
) : (PageRequest, PageCallback<T>) -> Unit {

    override fun invoke(request: PageRequest, callback: PageCallback<T>) {
        val initial = request.isInitial
        val disposable = Single.defer { pageLoader(request) }
            .subscribeOn(binder.rxSchedulers.ioScheduler)
            .observeOn(binder.rxSchedulers.mainScheduler)
            .doOnSubscribe {
                // Only later pages show the footer loader; the first page has its own states.
                if (!initial) loadingStateInvoker(true)
            }
            .subscribeOn(binder.rxSchedulers.mainScheduler)
            .doFinally { if (!initial) loadingStateInvoker(false) }
            .subscribe({ page ->
                callback.onPageLoaded(page)
                if (initial && page.items.isEmpty()) emptyStateInvoker()
                else if (initial) initialLoadStateInvoker()
            }, { error ->
                if (error is NotFoundException) {
                    // An empty last page still completes the paging callback.
                    callback.onPageLoaded(UniversalPage(null, emptyList(), initial))
                    notFoundStateInvoker(initial)
                } else {
                    errorStateInvoker(initial)
                }
            })
        binder.loadDisposable = disposable
        binder.disposables.add(disposable)
    }
}
