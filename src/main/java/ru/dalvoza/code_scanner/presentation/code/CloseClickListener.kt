package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The scanner's close icon: closes the screen the way Back does, so the feature can still hand back its result. Clicks within 500 ms of an accepted one are dropped.
 */
class CloseClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CodeScannerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsedTime = SystemClock.elapsedRealtime()
        if (elapsedTime > lastClickTime.element) {
            lastClickTime.element = elapsedTime + 500L
            fragment.requireActivity().onBackPressed()
        }
    }
}
