/*
 * Handles a tap on a task row by passing the holder's current item to onTaskClick. The debounce is
 * kept in a shared LongRef, so listeners given the same ref block each other's clicks.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class OnTaskRowClickListener (
    private val lastClickTime: Ref.LongRef,
    private val taskDelegate: TaskDelegate,
    private val holder: TaskDelegate.Holder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the last handled one
        val currentTime = SystemClock.elapsedRealtime()
        // This check is strict. A click handled at 1000 sets the limit to 1500, so clicks at 1400
        // and at exactly 1500 are ignored and a click at 1501 is handled.
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500
            taskDelegate.taskCallback.apply {
                onTaskClick(holder.item)
            }
        }
    }
}
