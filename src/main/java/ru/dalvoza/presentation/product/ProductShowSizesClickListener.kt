/*
 * Debounced click handler that asks the presenter's view state to show the presenter's size
 * options. It ignores taps within 500 ms of the last accepted one.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ProductShowSizesClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ProductFragment
): View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return

        lastClickTime.element = now + 500L
        with(fragment) {
            // The presenter is read from the fragment at tap time, not captured at construction.
            val presenter = this.presenter
            presenter.viewState.showSizeOptions(presenter.sizeOptions)
        }
    }

}
