/*
 * Keeps a list of selected Parcelable items and rebinds the matching adapter row whenever an
 * item's selection changes.
 */
package ru.dalvoza.presentation.base

import android.os.Parcelable

class SelectionHelper(private val adapter: DelegationAdapter) {
    val selectedItems = arrayListOf<Parcelable>()

    fun setSelected(item: Parcelable, selected: Boolean) {
        if (selected) {
            // add does not check for duplicates; remove drops only the first equal entry.
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        val position = (adapter.items ?: emptyList()).indexOfFirst { it == item }
        if (position != -1) {
            adapter.notifyItemChanged(position, DelegationAdapter.Payload.UPDATE)
        }
    }
}
