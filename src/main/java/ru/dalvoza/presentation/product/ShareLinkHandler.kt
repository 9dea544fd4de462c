/*
 * Shows a referral link as a banner on the product screen.
 */
package ru.dalvoza.presentation.product

import app.share.ReferralLink

private class ShareLinkHandler(private val presenter: ProductPresenter) : (ReferralLink) -> Unit {
    override fun invoke(referralLink: ReferralLink) {
        presenter.view.showBanner(referralLink)
    }
}
