package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The scan-next button: the camera accepts codes again after one was handled. Clicks within 500 ms of an accepted one are dropped.
 */
class ScanNextClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CodeScannerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsedTime = SystemClock.elapsedRealtime()
        if (elapsedTime > lastClickTime.element) {
            lastClickTime.element = elapsedTime + 500L
            fragment.setScannerActive(true)
        }
    }
}
