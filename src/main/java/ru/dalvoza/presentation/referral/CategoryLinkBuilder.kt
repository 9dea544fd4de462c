/*
 * Builds a referral link to a catalog category page on a host given at call time, with the
 * category id used both in the path and as the resource id. Segments and sort go into the query
 * parameters only when they differ from their defaults.
 */
package ru.dalvoza.presentation.referral

import share.QueryValue
import share.QueryValue.ListQueryValue
import share.QueryValue.StringQueryValue
import app.share.ReferralLink
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.referral.ReferralLinkResourceType

internal class CategoryLinkBuilder(
    private val categoryId: String,
    private val segments: Set<String>,
    private val sort: ProductsSort,
) : (String) -> ReferralLink {
    override fun invoke(host: String): ReferralLink {
        return ReferralLink(
            resourceUri = "https://$host/catalog/$categoryId/",
            resourceType = ReferralLinkResourceType.CATEGORY,
            resourceId = categoryId,
            queryParameters =
                sequence<Pair<String, QueryValue>> {
                    if (segments.isNotEmpty()) {
                        // All segments share one key as a list value, and an empty set adds no key
                        // at all.
                        yield(("segment" to ListQueryValue(children = segments.toList())))
                    }

                    // The default sort is not written into the link
                    if (sort != ProductsSort.POPULAR) {
                        yield(("sort" to StringQueryValue(sort.toQuery())))
                    }
                }.toMap(),
        )
    }
}
