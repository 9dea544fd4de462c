/*
 * Calls the presenter's reset on a click, dropping clicks that arrive within 500 ms of the last
 * accepted one.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedResetClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PackDeliveryFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Listeners built with the same reference share this limit, so an accepted click on one
        // blocks the others for 500 ms.
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500
            fragment.presenter.reset()
        }
    }

}
