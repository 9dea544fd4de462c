/*
 * Click listener that shows the presenter's employee phone number on the Android profile view,
 * ignoring rapid repeat clicks through a caller-owned time ref.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ProfileLogoutClickListener(
    val lastClickTime: Ref.LongRef,
    val view: ProfileAndroidView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val current = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last handled one are ignored
        if (current > lastClickTime.element) {
            // Stores the time after which the next click counts: a click at 10000 ms blocks every
            // click up to and including 10500 ms.
            lastClickTime.element = current + 500L
            view.presenter.run {
                val profileView = view
                // Nothing is shown when there is no employee or the employee has no phone number.
                employee?.phoneNumber?.let(profileView::showPhone)
            }
        }
    }
}
