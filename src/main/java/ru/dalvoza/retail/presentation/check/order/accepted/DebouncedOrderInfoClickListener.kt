/*
 * Opens the order info through the presenter, at most once per 500 ms. The LongRef it is given
 * holds the next accepted time.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedOrderInfoClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AcceptedOrderFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeStamp = SystemClock.elapsedRealtime()

        // Clicks within 500 ms of the last accepted one are ignored
        if (currentTimeStamp > lastClickTime.element) {
            // The ref holds the next allowed time, not the last click, and any listener handed the
            // same ref shares this window.
            lastClickTime.element = currentTimeStamp + 500L
            fragment.presenter.onOrderInfoClicked()
        }
    }
}
