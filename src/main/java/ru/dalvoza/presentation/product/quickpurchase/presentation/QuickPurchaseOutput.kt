/*
 * Lists the one-way outputs the quick-purchase screen sends outward: leaving with an optional
 * product action, asking for sign-in, opening a product, and sharing a referral link.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import app.share.ReferralLink
import ru.dalvoza.product.ProductAction

sealed interface QuickPurchaseOutput {
    data class Exit(val result: ProductAction?) : QuickPurchaseOutput
    data class AuthCustomer(val onSuccessAuth: () -> Unit) : QuickPurchaseOutput
    data class OnProduct(val article: String, val size: String?) : QuickPurchaseOutput
    data class Share(val referralLinkDescription: ReferralLink) : QuickPurchaseOutput
}
