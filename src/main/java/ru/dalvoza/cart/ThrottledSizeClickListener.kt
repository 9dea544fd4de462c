/*
 * Throttled click handler for a cart row's size view, installed by HolderClickSetup. An accepted
 * tap calls holder.c() and passes the row's cart product to onSizeClick.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledSizeClickListener(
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
        // Each accepted tap moves the deadline to the current time plus 500 ms.
        lastClickTime.element = currentTime + 500L
        holder.c()
        delegate.actions.onSizeClick(holder.item.cartProduct)
    }
}
