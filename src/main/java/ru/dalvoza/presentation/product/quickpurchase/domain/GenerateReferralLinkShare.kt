/*
 * Publishes each referral link it receives as a Share action label, leaving the store state
 * unchanged.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.share.ReferralLink

class GenerateReferralLinkShare(
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (ReferralLink) -> Unit {
    override fun invoke(it: ReferralLink): Unit {
        return executorImpl.publish(QuickPurchaseProductStore.Action.Share(it))
    }
}
