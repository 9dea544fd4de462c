/*
 * Throttles clicks that open product details, passing a click to the presenter only after the
 * previous one's 500 ms window has ended.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ProductDetailClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: BasePickProductFragment<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // A click at 1000 ms sets the window end to 1500, so a click at 1400 is dropped and
            // one at 1501 passes; listeners given the same ref share one window.
            lastClickTime.element = currentTime + 500L
            fragment.presenter.onProductDetailClick()
        }
    }
}
