/*
 * Debounced item click. A click passes only when elapsed realtime is later than the stored
 * deadline, which then moves 500 ms ahead. For example, a click at 1000 sets the deadline to 1500,
 * so a click at 1400 is ignored.
 */
package ru.dalvoza.presentation.deliveries

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CurrentDeliveryClickListener(
    val lastClickTime: Ref.LongRef,
    val delegate: CurrentDeliveryDelegate,
    val item: CurrentDeliveryDelegate.Item
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (currentTimeMillis > lastClickTime.element) {
            lastClickTime.element = currentTimeMillis + 500L
            delegate.itemClickListener(item.bindingAdapterPosition)
        }
    }
}
