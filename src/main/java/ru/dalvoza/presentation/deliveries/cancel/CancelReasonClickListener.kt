/*
 * Submits the cancellation on click. It hides the keyboard, then passes the reason selected in the
 * fragment's selectManager and the comment text to the presenter, throttled through a LongRef
 * deadline.
 */
package ru.dalvoza.presentation.deliveries.cancel

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import model.CancelReason
import ru.dalvoza.presentation.base.extension.hideKeyboard

class CancelReasonClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: CancelDeliveryFragment
): View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored
        if (now > lastClickTime.element) {
            // Holds the earliest accepted time, so a click at 10,000 ms blocks clicks until after
            // 10,500 ms.
            lastClickTime.element = now + 500
            fragment.activity?.hideKeyboard()
            val currentItem = fragment.selectManager.currentItem
            // With nothing selected, the click still hides the keyboard and starts the window but
            // sends nothing.
            if (currentItem != null) {
                val item = currentItem as CancelReason
                fragment.presenter.cancelProduct(item, fragment.views.etComment.text.toString())
            }
        }
    }
}
