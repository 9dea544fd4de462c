/*
 * Turns a finished referral link into a Ready state for the captured product and dispatches it to
 * the reducer.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.share.ReferralLink
import ru.dalvoza.domain.check.CheckedProduct

class GenerateReferralLinkReady(
    private val checkProduct: CheckedProduct,
    private val executorImpl: QuickPurchaseProductStoreFactory.ExecutorImpl,
) : (ReferralLink) -> Unit {
    override fun invoke(it: ReferralLink): Unit {
        // The link itself is dropped, and only checkProduct reaches the state.
        return executorImpl.dispatch(QuickPurchaseProductStoreFactory.Message.OnState(QuickPurchaseProductStore.State.Ready(checkProduct)))
    }
}
