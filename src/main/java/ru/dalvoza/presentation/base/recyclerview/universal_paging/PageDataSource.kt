/*
 * Feeds Paging from a callback-based loader. loadInitial and loadAfter each wrap Paging's callback
 * in a PageSource, remember it as the latest request and dispatch it. Dispatch passes the page key
 * and a PageCallback to itemsCallback, and the page it answers with goes back to that Paging
 * callback. retry dispatches the latest PageSource again, so it needs at least one earlier load.
 * The three counters only feed the message logged when delivery fails.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PageKeyedDataSource
import timber.log.Timber
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

class PageDataSource<T : Any>(
    val initialLoadKey: PageRequest,
    val itemsCallback: (PageRequest, PageCallback<T>) -> Unit
) : PageKeyedDataSource<PageRequest, T>() {

    /**
     * Holds the latest request; calling retry before any load throws because this is still unset.
     */
    @Volatile
    lateinit var loadPageCallback: PageSource<T>

    var initialLoadCount = 0
    var afterLoadCount = 0
    var retryCount = 0

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<PageRequest>,
        callback: PageKeyedDataSource.LoadCallback<PageRequest, T>
    ) {
        afterLoadCount++

        loadPageCallback = PageSource.RangePage(params, callback)
        dispatchPage(loadPageCallback)
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<PageRequest>,
        callback: PageKeyedDataSource.LoadCallback<PageRequest, T>
    ) {
        // Ignored
    }

    /**
     * params are ignored, so the first page always uses the key given to the constructor.
     */
    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<PageRequest>,
        callback: PageKeyedDataSource.LoadInitialCallback<PageRequest, T>
    ) {
        initialLoadCount++

        loadPageCallback = PageSource.InitialPage(initialLoadKey, callback)
        dispatchPage(loadPageCallback)
    }

    fun retry() {
        retryCount++
        dispatchPage(loadPageCallback)
    }

    private fun dispatchPage(pageSource: PageSource<T>) {
        val loadKey = pageSource.pageKey
        val pageCallback = object : PageCallback<T> {
            override fun onPageLoaded(page: UniversalPage<T>) {
                // An IllegalStateException from Paging's callback is logged with the load counters
                // instead of being thrown back to the loader.
                try {
                    pageSource.deliverResponse(page)
                } catch (e: IllegalStateException) {
                    val size = page.items.size
                    val state =
                        "loadInitial: $initialLoadCount loadAfter: $afterLoadCount retry: $retryCount" + " isStoped: false"
                    val errorMessage = "Trap - page: $page items count: $size $state"
                    val exception = RuntimeException(errorMessage, e)
                    Timber.e(exception)
                }
            }
        }
        // Without a key there is nothing to load, so an empty last page is delivered
        if (loadKey != null) {
            itemsCallback(loadKey, pageCallback)
        } else {
            pageCallback.onPageLoaded(
                UniversalPage(
                    null,
                    listOf(),
                    true
                )
            )
        }
    }
}
