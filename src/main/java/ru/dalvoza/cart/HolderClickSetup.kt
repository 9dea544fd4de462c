/*
 * Attaches throttled click listeners to a cart row's size and count views, but only when the
 * delegate reports that it is clickable; otherwise no listeners are set.
 */
package ru.dalvoza.cart

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class HolderClickSetup(
    private val delegate: CartProductDelegate,
    private val holder: CartProductDelegate.Holder
) : Function0<Unit> {
    
    override fun invoke() {
        if (delegate.clickable) {
            // Each listener gets its own LongRef, so a tap on size does not block a tap on count
            // within the 500 ms window.
            val sizeClickLongRef = Ref.LongRef()
            holder.binding.tvSize.setOnClickListener(
                ThrottledSizeClickListener(sizeClickLongRef, holder, delegate)
            )
            val countClickLongRef = Ref.LongRef()
            holder.binding.tvCount.setOnClickListener(
                ThrottledCountClickListener(countClickLongRef, holder, delegate)
            )
        }
    }
}
