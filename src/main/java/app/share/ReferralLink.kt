package app.share

import ru.dalvoza.domain.referral.ReferralLinkResourceType
import share.QueryValue

/**
 * What a referral link is generated for: the page address (null when the server builds it), the
 * kind of resource, its id (null when the query parameters identify it) and the query parameters
 * that go into the link.
 */
data class ReferralLink(
    val resourceUri: String?,
    val resourceType: ReferralLinkResourceType,
    val resourceId: String?,
    val queryParameters: Map<String, QueryValue>,
)
