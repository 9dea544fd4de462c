/*
 * Passes taps on an image list row to the owning delegate's itemClickListener with the holder's
 * adapter position, and ignores taps that come within 500 ms of the last accepted one.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedImageClickListener(private val lastClickTime: Ref.LongRef, private val owner: ProductImageAdapterDelegate, private val holder: ProductImageAdapterDelegate.ProductImageViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The stored value is the earliest time at which a tap counts again, and a tap at exactly
        // that time is still dropped.
        if (now <= lastClickTime.element) return

        // A tap accepted at 1000 ms blocks every tap up to and including 1500 ms.
        lastClickTime.element = now + 500L
        // The position is read at tap time, so it follows later moves. It is
        // RecyclerView.NO_POSITION (-1) when the holder is no longer bound, and it is passed on
        // unchanged.
        owner.itemClickListener(holder.bindingAdapterPosition)

    }

}
