package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** "Pick up now" was chosen for [product] on [view]. */
data class CreateSellerOrder(
    val product: AnalyticsItem,
    override val view: AnalyticsView = AnalyticsView.PRODUCT,
) : AnalyticsEvent()
