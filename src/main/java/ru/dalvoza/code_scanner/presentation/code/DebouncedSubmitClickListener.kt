/*
 * Submits the fragment's code on click and drops repeat clicks that arrive within 500 ms of the
 * last accepted one.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedSubmitClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: EnterCodeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsedTime = SystemClock.elapsedRealtime()

        // If the same ref is passed to several listeners, they all share one 500 ms window.
        if (elapsedTime > lastClickTime.element) {
            lastClickTime.element = elapsedTime + 500L
            v!!
            fragment.submitCode()
        }
    }
}
