/*
 * Handles the clear button with the same 500 ms throttle. It empties the selections held by the
 * fragment and by the menu delegate, hides the clear button, redraws every list row and asks the
 * presenter to reload the filters.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ClearClickListener(private val lastClickTime: Ref.LongRef,private val fragment: FiltersFragment):View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            fragment.selectedSegments = emptySet()
            fragment.clearButtonVisible = fragment.selectedSegments.isNotEmpty()
            fragment.filterMenuDelegate.selectedSegments = emptySet()
            val adapter = fragment.delegationAdapter
            // Every row is refreshed because any of them may still show a selection that was just
            // cleared.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            fragment.presenter.getFilters()
        }
    }
}
