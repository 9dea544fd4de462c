/*
 * Sends a click to the presenter's tertiary action, blocking repeats with the same deadline check
 * on the supplied LongRef.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedTertiaryClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: ReturnTaskDetailsFragment
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val elapsed = SystemClock.elapsedRealtime()
        // Ignore clicks arriving within 500 ms of the last accepted one.
        if (elapsed > lastClickTime.element) {
            // The comparison is strict, so a click exactly at the stored deadline is still
            // ignored.
            lastClickTime.element = elapsed + 500
            fragment.presenter.onTertiaryActionClicked()
        }
    }
}
