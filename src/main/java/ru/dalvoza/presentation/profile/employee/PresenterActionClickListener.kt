/*
 * On click, asks the view to show the logout dialog, accepting the click only once the shared
 * lastCall time has passed.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PresenterActionClickListener(val lastCall: Ref.LongRef, val profileView: ProfileAndroidView) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > lastCall.element) {
            lastCall.element = now + 500
            profileView.presenter.view.showLogoutDialog()
        }
    }
}
