package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** "Pick up now" was chosen for [product] on [view]. */
data class CreateSellerOrder(
    override val view: AnalyticsView,
    val product: AnalyticsItem,
) : AnalyticsEvent()
