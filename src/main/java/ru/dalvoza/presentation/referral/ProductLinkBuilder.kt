/*
 * Builds a referral link to a product page on a host given at call time, using the article as both
 * the path segment and the resource id.
 */
package ru.dalvoza.presentation.referral

import share.QueryValue.StringQueryValue
import app.share.ReferralLink
import ru.dalvoza.domain.referral.ReferralLinkResourceType

internal class ProductLinkBuilder(
    private val productArticle: String,
    private val chosenProductSize: String?,
) : (String) -> ReferralLink {
    override fun invoke(host: String): ReferralLink {
        return ReferralLink(
            resourceUri = "https://$host/catalog/products/$productArticle/",
            resourceType = ReferralLinkResourceType.PRODUCT,
            resourceId = productArticle,
            queryParameters = sequence {
                // Size is the only possible query parameter, so a null size yields an empty map.
                if (chosenProductSize != null) {
                    yield(("size" to StringQueryValue(chosenProductSize)))
                }
            }.toMap()
        )
    }
}
