/*
 * Forwards continue clicks to the presenter, at most one per 500 ms window. It uses a
 * caller-supplied LongRef holding the earliest time the next click is accepted.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedContinueClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AcceptedOrderFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeStamp = SystemClock.elapsedRealtime()

        // Clicks within 500 ms of the last accepted one are ignored
        if (currentTimeStamp > lastClickTime.element) {
            // For example, a click at 1000 ms stores 1500, so a click at 1400 is dropped and one
            // at 1501 goes through.
            lastClickTime.element = currentTimeStamp + 500L
            fragment.presenter.onContinueClicked()
        }
    }
}
