/*
 * Click handler that reports the recipient's refusal to the fragment once, ignoring taps within
 * 500 ms of the last accepted one.
 */
package ru.dalvoza.presentation.deliveries.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DeclineDeliveryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val handled: Ref.BooleanRef,
    private val fragment: CallResultFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500

        // The shared flag stays true afterwards, so no listener holding the same ref reports a
        // second result.
        if (!handled.element) {
            handled.element = true
            fragment.handleResult(CallResultFragment.CallResult.RECIPIENT_DECLINE_DELIVERY)
        }
    }
}
