/*
 * Reloads the order through the presenter, at most once per 500 ms, gated by the next-allowed time
 * kept in the LongRef.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedReloadClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AcceptedOrderFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeStamp = SystemClock.elapsedRealtime()

        // Clicks within 500 ms of the last accepted one are ignored
        if (currentTimeStamp > lastClickTime.element) {
            // Pushing the next allowed time 500 ms ahead drops repeated reloads within that
            // window.
            lastClickTime.element = currentTimeStamp + 500L
            fragment.presenter.reloadOrder()
        }
    }
}
