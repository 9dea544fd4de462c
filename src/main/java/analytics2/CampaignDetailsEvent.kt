/*
 * Carries optional campaign attribution strings plus a required campaign source kind, always
 * reported on the app-wide view. Equality compares every field. Two events with the same values
 * are interchangeable as set elements or map keys.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.CampaignSource

class CampaignDetailsEvent(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
    val adNetworkClickId: String?,
    val cp1: String?,
    val pushId: String?,
    val campaignSource: CampaignSource
) : AnalyticsEvent() {

    override val view: AnalyticsView
        get() = AnalyticsView.APP

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignDetailsEvent) return false
        return view == other.view &&
            source == other.source &&
            medium == other.medium &&
            campaign == other.campaign &&
            term == other.term &&
            content == other.content &&
            adNetworkClickId == other.adNetworkClickId &&
            cp1 == other.cp1 &&
            pushId == other.pushId &&
            campaignSource == other.campaignSource
    }

    override fun hashCode(): Int {
        // An absent field contributes 0, and fields are folded in equals order, so position
        // matters. Example: source=null, medium="x" gives view·961+h, while source="x",
        // medium=null gives view·961+31h. These usually differ, even though each event holds one
        // null.
        var result = view.hashCode()
        result = result * 31 + (source?.hashCode() ?: 0)
        result = result * 31 + (medium?.hashCode() ?: 0)
        result = result * 31 + (campaign?.hashCode() ?: 0)
        result = result * 31 + (term?.hashCode() ?: 0)
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + (adNetworkClickId?.hashCode() ?: 0)
        result = result * 31 + (cp1?.hashCode() ?: 0)
        result = result * 31 + (pushId?.hashCode() ?: 0)
        return result * 31 + campaignSource.hashCode()
    }

    override fun toString(): String =
        "CampaignDetails(view=$view, source=$source, medium=$medium, campaign=$campaign, term=$term" +
            ", content=$content, adNetworkClickId=$adNetworkClickId, cp1=$cp1, pushId=$pushId, campaignSource=" +
            "$campaignSource)"
}
