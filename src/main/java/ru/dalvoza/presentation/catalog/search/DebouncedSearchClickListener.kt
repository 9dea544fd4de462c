/*
 * Submits the fragment's current query text to the presenter on click, dropping repeat clicks
 * until more than 500 ms have passed.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedSearchClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.submitSearch(fragment.queryText)
        }
    }
}
