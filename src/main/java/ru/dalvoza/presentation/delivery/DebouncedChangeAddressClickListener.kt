/*
 * Forwards clicks to presenter.onSendCodeClick, throttled by a LongRef that holds the earliest
 * elapsedRealtime at which the next click counts. Each accepted click moves that time 500 ms
 * ahead.
 */
package ru.dalvoza.presentation.delivery

import android.view.View

class DebouncedChangeAddressClickListener(
    private val lastClickTime: kotlin.jvm.internal.Ref.LongRef,
    private val fragment: ConfirmDeliveryFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = android.os.SystemClock.elapsedRealtime()
        // ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.onSendCodeClick()
        }
    }
}
