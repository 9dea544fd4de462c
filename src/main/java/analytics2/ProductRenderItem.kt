package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** A size (variant) of [product] was chosen on [view]. */
data class ProductRenderItem(
    override val view: AnalyticsView,
    val product: AnalyticsItem,
) : AnalyticsEvent()
