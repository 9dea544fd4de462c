/*
 * Debounces taps on the continue control before handing them to the fragment's presenter, sharing
 * a click-time holder with the other listeners.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ContinueClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ReturnCertificateFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime > lastClickTime.element) {
            // Blocks taps for 500 ms: a tap at 1000 stores 1500, so taps at 1400 or 1500 are
            // dropped and one at 1501 passes.
            lastClickTime.element = currentTime + 500
            fragment.presenter.onContinueClick()
        }
    }
}
