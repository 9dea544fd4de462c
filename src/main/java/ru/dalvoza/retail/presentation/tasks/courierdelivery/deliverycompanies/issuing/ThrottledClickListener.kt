/*
 * Forwards accepted clicks to the item's own handler; listeners sharing one LongRef throttle
 * together.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last accepted one.
class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val model: IssuingDeliveryModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // Saves the time when the window ends: after a click at 2000, clicks pass again from
            // 2501.
            lastClickTime.element = currentTime + 500L
            model.item.onClick.invoke()
        }
    }
}
