package app.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import share.QueryValue

/**
 * What a referral link is generated for: the page address (null when the server builds it), the
 * kind of resource, its id (null when the query parameters identify it) and the query parameters
 * that go into the link. Parcelable, so it can travel in a WebPageSource argument.
 */
@Parcelize
data class ReferralLink(
    val resourceUri: String?,
    val resourceType: ReferralLinkResourceType,
    val resourceId: String? = null,
    val queryParameters: Map<String, QueryValue> = emptyMap(),
    /** The text sent along with the link by SMS (e.g. a payment's message); null when none. */
    val text: String? = null,
) : Parcelable
