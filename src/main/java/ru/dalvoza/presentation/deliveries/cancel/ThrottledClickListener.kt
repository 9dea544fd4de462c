/*
 * A click listener that reloads the cancel reasons through the fragment's presenter, throttled by
 * a time stored in a mutable LongRef.
 */
package ru.dalvoza.presentation.deliveries.cancel

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CancelDeliveryFragment,
) : View.OnClickListener {

    // Ignores repeated taps within 500 ms.
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // For example, a tap accepted at 1000 stores 1500. A tap at 1500 is dropped, and one
            // at 1501 reloads.
            lastClickTime.element = currentTime + 500L
            fragment.presenter.getReasons()
        }
    }
}
