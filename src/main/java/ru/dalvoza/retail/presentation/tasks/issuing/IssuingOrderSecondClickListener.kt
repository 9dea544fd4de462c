/*
 * Uses the same 500 ms gate as the submit listener but calls onBack. If both listeners are given
 * one LongRef, a click on either blocks the other for 500 ms.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class IssuingOrderSecondClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: IssuingOrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.presenter.onBack()
        }
    }
}
