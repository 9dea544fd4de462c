/*
 * Passes a throttled tap to the checkout action of the presenter held by the delegate's
 * boundCallback, and ignores repeat taps within 500 ms of an accepted one. It takes no holder, so
 * it does not depend on any list item.
 */
package ru.dalvoza.cart

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.presentation.check.CheckFragment

class ThrottledCheckClickListener(
    private val lastClickTime: Ref.LongRef,
    private val delegate: CartProductDelegate
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // A tap is accepted only after the stored deadline has passed, and dropped taps leave the
        // deadline unchanged.
        val timePassed = currentTime > lastClickTime.element
        if (!timePassed) {
            return
        }
        lastClickTime.element = currentTime + 500L
        // Requires boundCallback to be a CheckFragment with a CheckPresenter2; otherwise
        // ClassCastException.
        val fragment = delegate.boundCallback as CheckFragment
        fragment.presenter.onCheckoutClick()
    }
}
