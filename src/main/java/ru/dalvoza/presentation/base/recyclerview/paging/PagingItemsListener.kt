package ru.dalvoza.presentation.base.recyclerview.paging

/**
 * What a page loader of [PagingDataSource2] reports back: the page's counts, then its items.
 * Calling [onItems] completes the page; a loader that fails calls nothing, and the data source
 * repeats that page on retry().
 */
interface PagingItemsListener {

    /** The total number of items on the server and how many this page brought. */
    fun onPageInfo(totalCount: Int, pageSize: Int)

    /** The page's items, already mapped for the adapter. */
    fun onItems(items: List<Any>)

    /** Same as [onPageInfo]. */
    fun onPageLoaded(totalCount: Int, pageSize: Int) = onPageInfo(totalCount, pageSize)

    /** Same as [onItems]; null items are dropped. */
    fun onItemsLoaded(items: List<*>) = onItems(items.filterNotNull())
}
