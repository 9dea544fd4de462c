/*
 * Forwards a click to the presenter's focus refresh but drops repeats within 500 ms; the deadline
 * lives in the LongRef the caller passes in.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class DebouncedClickListener(val lastClickTime: LongRef, val fragment: ShopsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val timestamp = SystemClock.elapsedRealtime()
        if (timestamp > lastClickTime.element) {
            // Stores the deadline, not the click time: a tap accepted at 1000 ms sets 1500, so
            // taps up to 1500 are dropped.
            lastClickTime.element = timestamp + 500L
            fragment.presenter.onFocusRefresh()
        }
    }
}
