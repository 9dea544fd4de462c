/*
 * Calls the fragment presenter's goBack at most once per 500 ms; the supplied LongRef stores the
 * earliest elapsedRealtime at which a click may act again.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledOrderClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: DordaNoFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val uptime = SystemClock.elapsedRealtime()
        if (uptime > lastClickTime.element) {
            val delay = 500L
            lastClickTime.element = uptime + delay
            fragment.presenter.goBack()
        }
    }
}
