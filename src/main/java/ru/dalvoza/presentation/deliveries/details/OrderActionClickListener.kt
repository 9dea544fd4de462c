/*
 * Debounced click handler that calls the presenter's secondary action; taps within 500 ms of an
 * accepted one are ignored, and the window lives in the shared ref.
 */
package ru.dalvoza.presentation.deliveries.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class OrderActionClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ActiveDeliveryHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500
        fragment.presenter.onSecondaryAction()
    }
}
