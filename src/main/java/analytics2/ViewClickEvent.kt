package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** A view was tapped on [view]. */
data class ViewClickEvent(
    override val view: AnalyticsView,
) : AnalyticsEvent()
