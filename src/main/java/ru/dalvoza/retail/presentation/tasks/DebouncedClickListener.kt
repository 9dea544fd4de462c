package ru.dalvoza.retail.presentation.tasks

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Custom click listener to prevent multiple rapid clicks (debounce mechanism).
 *
 * It uses [SystemClock.elapsedRealtime] and a 500 ms delay to enforce a
 * minimum time interval between actions.
 *
 * @property lastClickTime Holds the time after which the next click is handled.
 * @property fragment Reference back to the owner fragment.
 */
class DebouncedClickListener(val lastClickTime: Ref.LongRef, val fragment: TasksFragment) : View.OnClickListener {

    /**
     * Handles the click event only if the minimum allowed time has passed
     * since the last click.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The ref holds the earliest time the next click counts, not the last click. A click at
        // 1000 ms sets 1500, so clicks up to and including 1500 ms are dropped.
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            fragment.presenter.onActionClicked()
        }
    }
}
