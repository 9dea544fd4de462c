/*
 * Debounces taps on a product row and forwards accepted ones to the delegate's listener with the
 * holder's bound item. The LongRef holds the earliest time at which the next tap is accepted, and
 * listeners given the same ref share one deadline.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

class ProductDelegateClickListener(
    val lastClickTime: Ref.LongRef,
    val productDelegate: ProductDelegate,
    val viewHolder: ProductDelegate.ViewHolder
) : View.OnClickListener {

    // Clicks within 500 ms of the last accepted one are ignored
    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > lastClickTime.element) {
            // A deadline is stored rather than the click time: a tap at 1000 ms sets 1500, so a
            // tap at 1400 fails the check and one at 1501 passes.
            lastClickTime.element = currentClickTime + 500L
            productDelegate.listener.onProductClick(viewHolder.boundItem())
        }
    }

}
