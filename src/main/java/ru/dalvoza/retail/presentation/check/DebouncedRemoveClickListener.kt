/*
 * Throttles taps with the same 500 ms window as the clear row, then calls onAddClick on the host
 * fragment's presenter. The LongRef carries the cut-off time between clicks.
 */
package ru.dalvoza.retail.presentation.check

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedRemoveClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CheckFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored
        if (elapsedRealtime > lastClickTime.element) {
            // The comparison above is strict, so a tap at exactly the stored time is still
            // ignored.
            lastClickTime.element = elapsedRealtime + 500
            fragment.presenter.onAddClick()
        }
    }
}
