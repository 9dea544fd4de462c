/*
 * Contract for three referral sharing screens, a general one, an SMS one and a QR one, each given
 * a WebPageSource when it is created.
 */
package ru.dalvoza

import ru.dalvoza.presentation.referral.ReferralSharingScreenFragment
import ru.dalvoza.presentation.referral.qr.ReferralSharingQrScreenFragment
import ru.dalvoza.presentation.referral.sms.ReferralSharingSmsScreenFragment

interface ReferralScreens {

    fun createSmsSharing(
        source: WebPageSource
    ): ReferralSharingSmsScreenFragment

    fun createSharing(
        source: WebPageSource
    ): ReferralSharingScreenFragment

    fun createQrSharing(
        source: WebPageSource
    ): ReferralSharingQrScreenFragment
}
