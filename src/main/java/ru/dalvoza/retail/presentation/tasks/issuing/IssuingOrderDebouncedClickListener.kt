/*
 * Passes clicks to the presenter's onSubmit, gated by the shared LongRef. For example, a click at
 * 1000 ms sets the gate to 1500, so clicks up to and including 1500 ms are dropped.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class IssuingOrderDebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: IssuingOrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.onSubmit()
        }
    }
}
