/*
 * Throttled click handler for a whole cart row. An accepted tap calls holder.c() and passes the
 * row's item itself, not only its cart product, to onItemClick.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: CartProductDelegate.Holder,
    private val delegate: CartProductDelegate
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val timePassed = currentTime > lastClickTime.element
        if (!timePassed) {
            return
        }
        // Taps at or before the stored deadline are dropped without extending it.
        lastClickTime.element = currentTime + 500L
        holder.c()
        delegate.actions.onItemClick(holder.item)
    }
}
