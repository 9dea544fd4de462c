/*
 * Supplies the adapter differ's current list, or an empty list when it is null.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

private class PagingDelegationAdapterItemsHolder(private val adapter: PagingDelegationAdapter) : () -> Any {

    override fun invoke(): Any = adapter.differ.currentList ?: emptyList<Any>()
}
