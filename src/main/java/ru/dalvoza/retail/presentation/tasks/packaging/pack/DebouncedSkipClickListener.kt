/*
 * Calls the presenter's skip on a click, dropping clicks that arrive within 500 ms of the last
 * accepted one.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedSkipClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PackDeliveryFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The stored value is the earliest time the next click may pass, not the time of the last
        // click.
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500
            fragment.presenter.skip()
        }
    }

}
