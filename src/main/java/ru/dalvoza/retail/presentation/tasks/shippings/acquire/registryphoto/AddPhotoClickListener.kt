/*
 * Debounces taps on the add-photo button and passes each accepted tap to the button model's data
 * through onClick.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores further clicks for 500 ms after a handled one.
class AddPhotoClickListener(
    private val lastClickTime: Ref.LongRef,
    private val model: AddPhotoButtonModel
): View.OnClickListener {
    override fun onClick(v: View?) {
        val timeNow: Long = SystemClock.elapsedRealtime()
        if (timeNow > lastClickTime.element) {
            // The field holds the time when taps are accepted again, not the time of the last tap:
            // a tap at 1000 ms sets 1500.
            lastClickTime.element = timeNow + 500

            model.data.onClick()
        }
    }
}
