/*
 * Tells the paging listener about a loaded page, giving the page's count and the number of items
 * it actually holds.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.common.Page
import ru.dalvoza.presentation.base.recyclerview.paging.PagingItemsListener

private class ItemsCountListener(private val itemsListener: PagingItemsListener) : (Page<*>) -> Unit {
    override fun invoke(list: Page<*>) {
        itemsListener.onPageLoaded(list.count, list.items.size)
    }
}
