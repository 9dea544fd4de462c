/*
 * Opens product details for a row, but only when the row's item is a
 * CartProductItem.ProductUpdated; taps on other item types do nothing. Taps are limited to one per
 * 500 ms through the LongRef, and the delegate is typed as a ProductCallback rather than the whole
 * CartProductDelegate.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.presentation.check.CheckFragment

class ThrottledReviewClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: CartProductDelegate.Holder,
    private val delegate: CartProductDelegate.ProductCallback
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val timePassed = currentTime > lastClickTime.element
        if (!timePassed) {
            return
        }
        // The deadline is set before the item type check, so a tap on a row that is not updated
        // still blocks further taps for 500 ms.
        lastClickTime.element = currentTime + 500L
        val item = holder.item
        if (item is CartProductItem.ProductUpdated) {
            // Requires the callback to be a CheckFragment with a CheckPresenter2, else
            // ClassCastException.
            val product = delegate as CheckFragment
            product.presenter.showProductDetails(holder.item.cartProduct)
        }
    }
}
