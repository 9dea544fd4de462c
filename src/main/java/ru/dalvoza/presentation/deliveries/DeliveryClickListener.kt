/*
 * Debounces taps on a delivery row and passes the holder's current bindingAdapterPosition to the
 * adapter's itemClickListener. lastClickTime stores when the quiet window ends: a tap at 1000 ms
 * sets it to 1500, a tap at 1400 is dropped, and a tap at 1501 passes.
 */
package ru.dalvoza.presentation.deliveries

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds

class DeliveryClickListener(
    val lastClickTime: Ref.LongRef,
    val adapter: DeliveryAdapterDelegate,
    val holder: DeliveryAdapterDelegate.DeliveryViewHolder,
) : View.OnClickListener {

    // Ignores repeated clicks within 500 ms.
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500.milliseconds.inWholeMilliseconds

            adapter.itemClickListener(holder.bindingAdapterPosition)
        }
    }
}
