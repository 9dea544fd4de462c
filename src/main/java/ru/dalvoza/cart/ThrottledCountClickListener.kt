/*
 * Throttled click handler for a cart row's count view. An accepted tap calls holder.c() and then
 * passes the row's cart product to the delegate's onCountClick action.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledCountClickListener(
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
        // The deadline moves to 500 ms after this tap, and only accepted taps move it.
        lastClickTime.element = currentTime + 500L
        holder.c()
        delegate.actions.onCountClick(holder.item.cartProduct)
    }
}
