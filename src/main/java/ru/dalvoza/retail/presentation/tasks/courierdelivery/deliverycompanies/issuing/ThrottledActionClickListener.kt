/*
 * Forwards accepted clicks to the item's action handler; listeners sharing one LongRef share one
 * deadline and throttle together.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last accepted one.
class ThrottledActionClickListener(
    private val lastClickTime: Ref.LongRef,
    private val model: IssuingDeliveryModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // Stores the deadline: a click at 1000 sets 1500, and with strict > a click at exactly
            // 1500 is still dropped.
            lastClickTime.element = currentTime + 500L
            model.item.action.onClick.invoke()
        }
    }
}
