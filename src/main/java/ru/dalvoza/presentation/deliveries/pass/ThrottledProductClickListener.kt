/*
 * Forwards a click as the holder's binding adapter position to the delegate's onItemClick,
 * throttled to 500 ms through the supplied LongRef; a null onItemClick still uses up the window.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledProductClickListener(
    private val lastClickTime: Ref.LongRef,
    private val productDelegate: ProductDelegate,
    private val holder: ProductDelegate.Holder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val uptime = SystemClock.elapsedRealtime()
        if (uptime > lastClickTime.element) {
            val delay = 500L
            lastClickTime.element = uptime + delay
            productDelegate.onItemClick?.invoke(holder.bindingAdapterPosition)
        }
    }
}
