/*
 * Calls the presenter's refresh(false) on a click, dropping clicks that arrive within 500 ms of
 * the last accepted one.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedRefreshClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: PackDeliveryFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The check is strict. After a click at 2000 the limit is 2500, so a click at exactly 2500
        // is still dropped.
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500
            fragment.presenter.refresh(false)
        }
    }

}
