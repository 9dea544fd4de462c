/*
 * Toggles selection of a cart row's product. It looks up the product id in the delegate's
 * selectedIds and calls onDeselect if the id is present, otherwise onSelect, with a 500 ms
 * throttle against double taps.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledSelectionClickListener(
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
        lastClickTime.element = currentTime + 500L
        val productId = holder.item.cartProduct.product.id
        // The choice follows whatever selectedIds holds at tap time, and holder.c() runs first in
        // both branches.
        val isSelected = delegate.selectedIds.contains(productId)
        if (isSelected) {
            holder.c()
            delegate.actions.onDeselect(holder.item.cartProduct)
        } else {
            holder.c()
            delegate.actions.onSelect(holder.item.cartProduct)
        }
    }
}
