package ru.dalvoza.presentation.base.extension

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, ignoring further clicks on this view for the next 500 ms, so a double
 * tap does not run it twice.
 */
fun View.setOnDebouncedClickListener(action: () -> Unit) {
    var nextClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now > nextClickTime) {
            nextClickTime = now + 500L
            action()
        }
    }
}
