/*
 * Passes the items of a loaded page on to the paging listener.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.PagingItemsListener

private class PagingListReceiver(private val listener: PagingItemsListener) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        listener.onItemsLoaded(list)
    }
}
