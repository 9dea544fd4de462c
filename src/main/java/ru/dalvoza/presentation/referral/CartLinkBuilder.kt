/*
 * Builds a direct-to-cart referral link for one product on a host supplied at call time, since the
 * class is a function from host to link. Product and barcode are always set as query parameters,
 * while size and outlet are added only when non-null.
 */
package ru.dalvoza.presentation.referral

import share.QueryValue.StringQueryValue
import app.share.ReferralLink
import ru.dalvoza.domain.referral.ReferralLinkResourceType

internal class CartLinkBuilder(
    private val chosenProductSize: String?,
    private val productId: String,
    private val barcode: String,
    private val outlet: String?,
) : (String) -> ReferralLink {
    override fun invoke(host: String): ReferralLink {
        // Unlike the product and category links, the cart link carries no resource id.
        return ReferralLink(
            resourceUri = "https://$host/cart/direct/",
            resourceType = ReferralLinkResourceType.CART,
            resourceId = null,
            queryParameters =
                sequence<Pair<String, StringQueryValue>> {
                    // Null values are skipped rather than written, and toMap keeps yield order;
                    // for example, size S with no outlet gives size, product, barcode.
                    if (chosenProductSize != null) {
                        yield(("size" to StringQueryValue(chosenProductSize)))
                    }
                    yield(("product" to StringQueryValue(productId)))
                    yield(("barcode" to StringQueryValue(barcode)))
                    if (outlet != null) {
                        yield(("outlet" to StringQueryValue(outlet)))
                    }
                }.toMap(),
        )
    }
}
