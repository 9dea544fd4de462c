/*
 * Debounced click handler that clears the delivery's flag through the holder's presenter; taps
 * within 500 ms of an accepted one are ignored.
 */
package ru.dalvoza.presentation.deliveries.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class FlagOffClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ActiveDeliveryHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500
        fragment.presenter.setFlag(false)
    }
}
