/*
 * Click handler that reports the start of delivery to the fragment, ignoring taps within 500 ms of
 * the last accepted one.
 */
package ru.dalvoza.presentation.deliveries.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class StartDeliveryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val handled: Ref.BooleanRef,
    private val fragment: CallResultFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500

        // Once any listener sets the shared flag, later taps report nothing.
        if (!handled.element) {
            handled.element = true
            fragment.handleResult(CallResultFragment.CallResult.START_DELIVERY)
        }
    }
}
