/*
 * Throttles clicks to one per 500 ms using the supplied LongRef, and on an accepted click calls
 * setConfirmEnabled(true) on the fragment's presenter.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledRetryClickListener(
    private  val lastClickTime: Ref.LongRef, private  val fragment: DordaNoFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val uptime = SystemClock.elapsedRealtime()
        if (uptime > lastClickTime.element) {
            val delay = 500L
            lastClickTime.element = uptime + delay
            fragment.presenter.setConfirmEnabled(true)
        }
    }
}
