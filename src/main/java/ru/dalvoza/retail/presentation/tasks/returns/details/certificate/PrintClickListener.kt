/*
 * Debounces taps on the print control, then asks the presenter to print.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PrintClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ReturnCertificateFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime > lastClickTime.element) {
            // Any tap before the stored time is ignored, and an accepted tap pushes that time 500
            // ms ahead of now.
            lastClickTime.element = currentTime + 500
            fragment.presenter.onPrintClick()
        }
    }
}
