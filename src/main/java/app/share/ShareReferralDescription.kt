package app.share

import ru.dalvoza.domain.referral.ReferralLinkResourceType
import share.QueryValue

/**
 * A referral link to send by SMS: the kind of resource, the phone number to send it to, the text
 * shown with it, the query parameters of the link, the address of the page being shared (null
 * when the server builds it) and the resource's id (null when the parameters identify it).
 * The SMS sharing screen fills only the first two for an employee referral link.
 */
data class ShareReferralDescription(
    val resourceType: ReferralLinkResourceType,
    val phone: String,
    val text: String? = null,
    val params: Map<String, QueryValue>? = null,
    val link: String? = null,
    val resourceId: String? = null,
)
