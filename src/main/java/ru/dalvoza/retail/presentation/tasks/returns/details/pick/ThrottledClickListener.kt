/*
 * Asks the fragment's presenter to show loading on a click, but throttles clicks through a mutable
 * deadline held in a LongRef that callers may share.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ReturnPickProductFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (currentTime > lastClickTime.element) {
            // Stores a deadline rather than the click time. A click accepted at 1000 ms stores
            // 1500, so a click at 1400 is ignored and one at 1501 passes.
            lastClickTime.element = currentTime + 500
            fragment.presenter.showLoading()
        }
    }

}
