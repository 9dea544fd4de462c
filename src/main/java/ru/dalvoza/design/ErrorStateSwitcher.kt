/*
 * Extends ViewStateSwitcher so that showing an error also prints its stack trace and passes the
 * error to ViewStateSwitcherFactory.onError. It also makes a tap on the content's
 * enter_phone_number TextView replace that view's text with the full stack trace.
 */
package ru.dalvoza.design

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.dalvoza.presentation.base.ViewStateSwitcher

class ErrorStateSwitcher(
    view: View,
    vgLoading: FrameLayout,
    vgError: ConstraintLayout,
    visibility: ViewStateSwitcher.HiddenVisibilityType,
) : ViewStateSwitcher(view, vgLoading, vgError, visibility) {
    override fun showError(throwable: Throwable, onRetry: (() -> Unit)?, onCancel: (() -> Unit)?) {
        super.showError(throwable, onRetry, onCancel)
        throwable.printStackTrace()
        ViewStateSwitcherFactory.onError(throwable)
        // The !! throws if the content holds no such TextView. Each showError call sets a new
        // listener, which replaces the earlier one and restarts its throttle.
        val view = content.findViewById<TextView>(R.id.enter_phone_number)!!
        // Clicks within 500 ms of the last accepted one are ignored
        var nextClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now > nextClickTime) {
                nextClickTime = now + 500L
                view.text = throwable.stackTraceToString()
            }
        }
    }
}
