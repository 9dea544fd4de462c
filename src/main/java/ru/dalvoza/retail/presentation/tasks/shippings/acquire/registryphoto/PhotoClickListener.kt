/*
 * Debounces taps on a photo item and passes each accepted tap to the photo model's data as a
 * delete request through onDeleteClick.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores further clicks for 500 ms after a handled one.
class PhotoClickListener(
    private val lastClickTime: Ref.LongRef,
    private val photoModel: PhotoModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val timeNow: Long = SystemClock.elapsedRealtime()
        if (timeNow > lastClickTime.element) {
            // If one LongRef is passed to several listeners, an accepted tap on any of them blocks
            // taps on all of them for 500 ms.
            lastClickTime.element = timeNow + 500

            photoModel.data.onDeleteClick()
        }
    }
}
