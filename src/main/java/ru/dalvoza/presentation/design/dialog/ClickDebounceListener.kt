/*
 * The timestamp lives in a shared Ref.LongRef, so listeners built with the same ref debounce
 * together.
 */
package ru.dalvoza.presentation.design.dialog

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Закрывает диалог по нажатию, пропуская повторные нажатия в течение 500 мс.
 */
class ClickDebounceListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AlertBottomSheetFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The ref holds the end of the blocked window. A click at 1000 ms sets it to 1500, and
        // only a later click counts.
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500L
            with(fragment) {
                setControlResult(AlertBottomSheetFragment.ControlResult.CANCEL)
                closeSheet()
            }
        }
    }
}
