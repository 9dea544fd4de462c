/*
 * Debounces taps on a DeliveryStateDelegate holder and passes its current bindingAdapterPosition
 * to that delegate's itemClickListener. A dropped tap does not move lastClickTime, so taps up to
 * 200 ms after an accepted one are ignored without extending the window.
 */
package ru.dalvoza.presentation.deliveries

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds

class ToggleClickListener(
    val lastClickTime: Ref.LongRef,
    val delegate: DeliveryStateDelegate,
    val holder: DeliveryStateDelegate.Holder,
) : View.OnClickListener {

    // Ignores repeated clicks within 200 ms.
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 200.milliseconds.inWholeMilliseconds

            delegate.itemClickListener(holder.bindingAdapterPosition)
        }
    }
}
