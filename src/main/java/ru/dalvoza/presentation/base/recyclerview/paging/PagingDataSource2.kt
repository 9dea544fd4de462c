package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.PageKeyedDataSource

/**
 * A page-keyed data source (pages count from 1) whose pages come from [pageLoader]: it is called
 * with the page number and a listener, and hands the page's items to the listener when they are
 * loaded. A page is the last one when it brings fewer items than were asked for.
 */
class PagingDataSource2(
    private val pageLoader: (page: Int, itemsListener: PagingItemsListener) -> Unit
) : PageKeyedDataSource<Int, Any>() {

    /** Repeats the last page request that has not delivered its items yet; null when none. */
    private var pendingRequest: (() -> Unit)? = null

    /** The total item count the last loaded page reported, or -1 before any. */
    var totalCount: Int = -1
        private set

    /** Set once the screen stops: no further page is asked for. */
    var isStopped = false

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        val source = PagingDataSource.PageKeyedDataSource(params, callback)
        load(source.getInitialKey(), source)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        val source = PagingDataSource.PositionalDataSource(params, callback)
        load(source.getInitialKey(), source)
    }

    /** Pages only go forward. */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) = Unit

    /** Requests again the page whose load failed; does nothing when no load is pending. */
    fun retry() {
        pendingRequest?.invoke()
    }

    private fun load(page: Int, source: PagingDataSource<Any>) {
        if (isStopped) return
        val request = {
            pageLoader(page, object : PagingItemsListener {
                override fun onPageInfo(totalCount: Int, pageSize: Int) {
                    this@PagingDataSource2.totalCount = totalCount
                }

                override fun onItems(items: List<Any>) {
                    pendingRequest = null
                    source.onPageLoaded(page, items)
                }
            })
        }
        pendingRequest = request
        request()
    }
}
