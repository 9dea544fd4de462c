/*
 * Handles taps on a cart row's barcode. After a 500 ms throttle and a check that the product has a
 * non-empty barcode, it builds a product screen through the CheckFragment's product router and
 * pushes it on that fragment's router. The LongRef holds the earliest time at which the next tap
 * is accepted.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import app.navigation.ForwardCommand2
import app.navigation.FragmentRoute
import ru.dalvoza.retail.presentation.check.CheckFragment

class ThrottledBarcodeClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: CartProductDelegate.Holder,
    private val delegate: CartProductDelegate
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // lastClickTime holds a deadline, not the time of the last tap, and a fresh LongRef starts
        // at 0 so the first tap passes. Example: a tap at 1000 sets it to 1500, so taps at 1400 or
        // 1500 are dropped and a tap at 1501 passes.
        val timePassed = currentTime > lastClickTime.element
        if (!timePassed) {
            return
        }
        // The deadline is set before the barcode check, so a tap on a row without a barcode still
        // starts the 500 ms window.
        lastClickTime.element = currentTime + 500L
        // orEmpty treats a null barcode as empty, so no navigation happens.
        if (holder.item.cartProduct.product.barcode.orEmpty().length <= 0) {
            return
        }
        val selectionCallback = delegate.selectionCallback
        holder.c()
        val item = holder.item
        // Requires selectionCallback to be a CheckFragment; otherwise ClassCastException.
        val checkFragment = selectionCallback as CheckFragment
        val navigateTo = checkFragment.productRouter.createProductFragment(
            null,
            item.cartProduct.product
        )
        checkFragment.findRouter().dispatch(ForwardCommand2(FragmentRoute(navigateTo), false))
    }
}
