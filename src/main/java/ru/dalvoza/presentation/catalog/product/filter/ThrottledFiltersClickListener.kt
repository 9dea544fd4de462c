/*
 * Asks the fragment's presenter to reload the filters, at most once per 500 ms window, with the
 * deadline kept in the LongRef passed in.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledFiltersClickListener(private val lastClickTime: Ref.LongRef,private val fragment: FiltersFragment):
    View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The check is strictly greater than, so a click exactly at the deadline is still ignored.
        if (elapsedRealtime > lastClickTime.element) {
            // ignore repeated clicks within 500 ms
            lastClickTime.element = elapsedRealtime + 500L
            fragment.presenter.getFilters()
        }
    }
}
