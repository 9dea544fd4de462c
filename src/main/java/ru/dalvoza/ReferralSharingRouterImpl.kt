/*
 * Builds the SMS, general and QR referral-sharing screens. Each is a new fragment that carries the
 * referral link source in its arguments under the key "source".
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.presentation.referral.ReferralSharingScreenFragment
import ru.dalvoza.presentation.referral.qr.ReferralSharingQrScreenFragment
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsScreenFragment

class ReferralSharingRouterImpl : ReferralScreens {

    override fun createSmsSharing(referralLinkSource: WebPageSource): ReferralSharingSmsScreenFragment {
        val fragment = ReferralSharingSmsScreenFragment()
        // Reuses the fragment's existing Bundle if one is set, so only the "source" entry is added
        // or overwritten; the other two screens follow the same pattern.
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelable("source", referralLinkSource)
        }
        return fragment
    }

    override fun createSharing(referralLinkSource: WebPageSource): ReferralSharingScreenFragment {
        val fragment = ReferralSharingScreenFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelable("source", referralLinkSource)
        }
        return fragment
    }

    /**
     * The QR screen gets the same "source" key, so all three screens read the link from one
     * argument name.
     */
    override fun createQrSharing(referralLinkSource: WebPageSource): ReferralSharingQrScreenFragment {
        val fragment = ReferralSharingQrScreenFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelable("source", referralLinkSource)
        }
        return fragment
    }
}
