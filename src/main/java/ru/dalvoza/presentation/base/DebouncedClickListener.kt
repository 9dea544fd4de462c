/*
 * Runs the fragment's dismiss callback on click, ignoring repeat clicks for 500 ms after each
 * accepted one.
 */
package ru.dalvoza.presentation.base

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
        private val lastClickTime: Ref.LongRef,
        val fragment: SwitchActionBarFragment<*>
): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // A click at 1000 ms ignores clicks through 1500 ms.
            lastClickTime.element = currentTime + 500
            fragment.onDismissListener?.invoke()
        }
    }
}
