/*
 * Debounced click handler that passes an accepted click to model.data.onClick(), using the shared
 * LongRef as the deadline.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class AddPhotoButtonClickListener(
    private val lastClickTime: Ref.LongRef,
    private val model: AddPhotoButtonModel,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // This stores a deadline, not the click time: a click at 1000 sets 1500, so a later
            // click at 1500 is dropped.
            lastClickTime.element = now + 500L
            model.data.onClick()
        }
    }
}
