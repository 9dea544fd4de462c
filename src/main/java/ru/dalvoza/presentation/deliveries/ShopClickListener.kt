/*
 * Debounces taps on a shop row and passes the holder's current bindingAdapterPosition to
 * ShopAdapterDelegate.itemClickListener. The quiet window ends 200 ms after an accepted tap: a tap
 * at 1000 is accepted, a tap at 1200 is dropped, and a tap at 1201 is accepted.
 */
package ru.dalvoza.presentation.deliveries

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds

class ShopClickListener(
    val lastClickTime: Ref.LongRef,
    val adapter: ShopAdapterDelegate,
    val holder: ShopAdapterDelegate.ShopViewHolder,
) : View.OnClickListener {

    // Ignores repeated clicks within 200 ms.
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 200.milliseconds.inWholeMilliseconds

            adapter.itemClickListener(holder.bindingAdapterPosition)
        }
    }
}
