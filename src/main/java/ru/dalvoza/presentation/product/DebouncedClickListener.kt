/*
 * Click listener that calls the presenter's pickup-now handler, but ignores clicks until 500 ms
 * after the last accepted one.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(private val lastClickTime: Ref.LongRef, private val fragment : ProductFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > lastClickTime.element) {
            // Stores when the blocked window ends, so a click at 10000 ms blocks clicks up to and
            // including 10500.
            lastClickTime.element = currentClickTime + 500
            fragment.presenter.onPickupNowClick()
        }
    }
}
