/*
 * Builds the screen's store in two steps: the view model's factory gets its link source, then
 * create on that result yields the store.
 */
package ru.dalvoza.presentation.referral.sms

import ru.dalvoza.presentation.referral.sms.Store as ReferralSharingSmsStore

internal class ReferralSharingSmsStoreInitializer(
    private val component: ReferralSharingSmsViewModel
) {

    operator fun invoke(): ReferralSharingSmsStore =
        component.storeFactory.create(
            linkSource = component.linkSource
        ).create()
}
