/*
 * Debounced click handler that asks the presenter to list all of the item's barcodes, at most once
 * per 500 ms.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ShowBarcodesClickListener(
        val lastClickTime: Ref.LongRef,
        val fragment: IssuingOrderPickProductFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = SystemClock.elapsedRealtime()

        if (time > lastClickTime.element) {
            // The check is strictly greater, so a click exactly 500 ms later is still ignored.
            lastClickTime.element = time + 500
            fragment.presenter.showBarcodes()
        }
    }
}
