/*
 * Click listener that forwards to the fragment presenter's onViewReady, ignoring clicks for 500 ms
 * after each accepted one.
 */
package ru.dalvoza.retail.presentation.main

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PosMainFragment
) : View.OnClickListener {

    val DEBOUNCE_TIME = 500L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // Stores the next allowed time, so a click at 1000 sets 1500 and a click at 1400 is
            // dropped.
            lastClickTime.element = currentTime + DEBOUNCE_TIME
            fragment.presenter.onViewReady()
        }
    }
}
