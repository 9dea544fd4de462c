/*
 * Clears the fragment's code field and hides its error text on click, and ignores repeat clicks
 * that come within 500 ms.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import kotlin.jvm.internal.Ref

class DebouncedClearClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: EnterCodeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsedTime = SystemClock.elapsedRealtime()

        // The shared ref holds the time after which the next click counts, so a click at 1000 ms
        // blocks further clicks up to 1500 ms.
        if (elapsedTime > lastClickTime.element) {
            lastClickTime.element = elapsedTime + 500L
            v!!

            fragment.binding.etCode.setText(null)
            fragment.binding.tvError.isVisible = false
        }
    }
}
