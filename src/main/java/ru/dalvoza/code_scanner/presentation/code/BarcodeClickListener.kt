package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * A tap on the scanner's code field: opens the sheet for typing a code by hand. Clicks within 500 ms of an accepted one are dropped.
 */
class BarcodeClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CodeScannerFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsedTime = SystemClock.elapsedRealtime()
        if (elapsedTime > lastClickTime.element) {
            lastClickTime.element = elapsedTime + 500L
            fragment.onBarcodeInputClick()
        }
    }
}
