/*
 * Debounces taps on the retry control and reloads the task through the presenter.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class RetryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ReturnCertificateFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime > lastClickTime.element) {
            // A tap at 2000 stores 2500, so a second tap at 2300 does not start another load.
            lastClickTime.element = currentTime + 500
            fragment.presenter.loadTask()
        }
    }
}
