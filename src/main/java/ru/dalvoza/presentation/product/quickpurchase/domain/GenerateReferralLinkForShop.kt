/*
 * Builds the cart referral link for one checked product at a given shop, as the step that maps a
 * Shop to a Single of ReferralLink.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.Single
import app.share.ReferralLink
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.shop.Shop

class GenerateReferralLinkForShop(
    private val checkProduct: CheckedProduct,
    private val factory: QuickPurchaseProductStoreFactory,
) : (Shop) -> Single<ReferralLink> {
    override fun invoke(retailPoint: Shop): Single<ReferralLink> {
        // Product id, size and barcode come from the captured product, so only the shop id changes
        // from call to call.
        return factory.referralLinkFactory.cartLink(
            productId = checkProduct.product.id,
            sizeId = checkProduct.sizeQuantity.size,
            barcode = checkProduct.barcode,
            shopId = retailPoint.id,
        )
    }
}
