/*
 * Starts payment through the presenter, at most once per 500 ms, timed by elapsedRealtime, which
 * wall-clock changes do not move.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedPayClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AcceptedOrderFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeStamp = SystemClock.elapsedRealtime()

        // Clicks within 500 ms of the last accepted one are ignored
        if (currentTimeStamp > lastClickTime.element) {
            // A double tap therefore starts one payment flow, not two.
            lastClickTime.element = currentTimeStamp + 500L
            fragment.presenter.payForOrder()
        }
    }
}
