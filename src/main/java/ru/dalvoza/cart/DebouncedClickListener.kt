/*
 * Runs the bound cart row's onClick when its order button is tapped, keeping the next allowed
 * click time in a LongRef that outlives each call.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the last accepted one
class DebouncedClickListener(private val lastClickTime: Ref.LongRef, private val holder: OrderCartDelegate.CartViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime = SystemClock.elapsedRealtime()
            if (currentClickTime > lastClickTime.element) {
                // Stores when the next click may count, not when this one came: a tap at 10000 ms
                // blocks taps until after 10500 ms.
                lastClickTime.element = currentClickTime + 500L
                holder.item.onClick.invoke()
            }
        }

    }
