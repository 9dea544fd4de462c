/*
 * Tracks one current item in a DelegationAdapter's list and rebinds the rows of the old and new
 * items with an UPDATE payload.
 */
package ru.dalvoza.presentation.base

class ItemChangeNotifier(private val adapter: DelegationAdapter) {
    var currentItem: Any? = null
        private set

    fun updateCurrentItem(item: Any?) {
        val oldList = adapter.items.orEmpty()
        // Both positions are found before currentItem changes. A null list or an absent item gives
        // -1, which is skipped.
        var oldPosition = oldList.indexOfFirst { it == currentItem }
        val newPosition = oldList.indexOfFirst { it == item }

        currentItem = item
        if (oldPosition != -1) {
            adapter.notifyItemChanged(oldPosition, DelegationAdapter.Payload.UPDATE)
        }
        if (newPosition != -1) {
            adapter.notifyItemChanged(newPosition, DelegationAdapter.Payload.UPDATE)
        }
    }
}
