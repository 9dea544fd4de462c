/*
 * Debounced click handler that calls the presenter's onConfirmClick, which opens the confirm
 * dialog, at most once per 500 ms window.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
        val lastClickTime: Ref.LongRef,
        val fragment: IssuingOrderPickProductFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // elapsedRealtime only moves forward, so wall-clock changes cannot shift the window.
        val time = SystemClock.elapsedRealtime()

        if (time > lastClickTime.element) {
            lastClickTime.element = time + 500
            fragment.presenter.onConfirmClick()
        }
    }
}
