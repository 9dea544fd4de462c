package ru.dalvoza.design

import android.app.AlertDialog
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * Shows the details (stack trace) of the error an error result stands for. Clicks within 500 ms
 * of the last accepted one, kept in [lastClickTime], are ignored.
 */
class ErrorClickListener(
    private val view: TextView,
    private val throwable: Throwable,
    private val lastClickTime: Ref.LongRef,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500L
        AlertDialog.Builder(view.context)
            .setTitle(view.text)
            .setMessage(throwable.stackTraceToString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
