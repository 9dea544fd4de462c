/*
 * Click listener for the retry button that re-runs the presenter's listing retry action, throttled
 * like the row clicks.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReturnTasksRetryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val view: ReturnTasksAndroidView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the last accepted one are ignored.
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            // Saves a deadline 500 ms ahead; any click before that moment is skipped.
            lastClickTime.element = now + 500
            view.presenter.listing.retry.invoke()
        }
    }
}
