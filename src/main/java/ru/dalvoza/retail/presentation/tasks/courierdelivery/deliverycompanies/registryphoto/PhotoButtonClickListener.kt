/*
 * Debounced click handler that passes an accepted click to model.data.onDeleteClick(), with the
 * LongRef holding the deadline.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PhotoButtonClickListener(
    private val lastClickTime: Ref.LongRef,
    private val model: PhotoModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // Because the check uses a strict >, a click at exactly the stored deadline is
            // dropped: 1000 sets 1500, and 1501 passes.
            lastClickTime.element = now + 500L
            model.data.onDeleteClick()
        }
    }
}
