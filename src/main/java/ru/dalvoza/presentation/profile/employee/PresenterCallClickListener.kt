/*
 * On a throttled click, clears the common data source cache, ignores success and shows any error
 * on the view. The subscription is added to the presenter's disposables.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class PresenterCallClickListener(val lastCall: Ref.LongRef, val profileView: ProfileAndroidView) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > lastCall.element) {
            lastCall.element = now + 500
            profileView.presenter.commonDataSource.clearCache()
                .subscribe({}, { profileView.presenter.view.showError(it) })
                .also { profileView.presenter.disposables.add(it) }
        }
    }
}
