package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.CampaignSource

/**
 * A link (or a tapped push with a link) was opened: its address without the query, its query
 * parameters, the push id when it came from a push, and which of the two it was.
 */
data class DeeplinkOpenedEvent(
    val baseUri: String,
    val queryParams: Map<String, String>,
    val pushId: String?,
    val campaignSource: CampaignSource,
) : AnalyticsEvent() {

    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
