package ru.dalvoza.presentation.base

import listing.ItemListSource

class ItemChangeNotifier(private val adapter: DelegationAdapter) {
    private val dataSource: ItemListSource<*> = adapter
    private var currentItem: Any? = null

    fun updateCurrentItem(item: Any?) {
        val oldList = dataSource.listState()
        // Both positions are found before currentItem changes, so the old and new rows each get
        // UPDATE; a position of -1 is skipped.
        var oldPosition = oldList.items().indexOfFirst { it == currentItem }
        val newPosition = oldList.items().indexOfFirst { it == item }

        currentItem = item
        if (oldPosition != -1) {
            adapter.notifyItemChanged(oldPosition, DelegationAdapter.Payload.UPDATE)
        }
        if (newPosition != -1) {
            adapter.notifyItemChanged(newPosition, DelegationAdapter.Payload.UPDATE)
        }
    }
}
