/*
 * Refreshes tasks through the presenter, dropping clicks that come within 500 ms of the last
 * accepted one. A click at 1000 ms stores 1500, so the next click must come after that.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val view: CollectingTasksAndroidView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()
        if (time > lastClickTime.element) {
            lastClickTime.element = time + 500
            view.presenter.getTasks(true)
        }
    }
}
