/*
 * Forwards back clicks to the presenter's onBackClick, at most once per 500 ms of elapsedRealtime.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledBackClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CollectPickProductFragment
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val elapsed: Long = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (elapsed > lastClickTime.element) {
            // Stores the next allowed time, not the click time, so a click at 1000 ms blocks
            // clicks until after 1500 ms.
            lastClickTime.element = elapsed + 500
            fragment.presenter.onBackClick()
        }
    }

}
