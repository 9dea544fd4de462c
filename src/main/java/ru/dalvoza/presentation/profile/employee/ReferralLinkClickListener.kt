/*
 * On a throttled click, asks the view to share an employee referral link. The link is built with
 * only its resource type set, and its other fields are null or an empty map.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import app.share.ReferralLink

class ReferralLinkClickListener(val lastCall: Ref.LongRef, val profileView: ProfileAndroidView) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > lastCall.element) {
            lastCall.element = now + 500
            profileView.presenter.view.shareReferralLink(
                ReferralLink(null, ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK, null, emptyMap())
            )
        }
    }
}
