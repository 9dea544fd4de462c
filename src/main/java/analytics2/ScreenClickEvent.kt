package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** An element of a screen was tapped on [view]. */
data class ScreenClickEvent(
    override val view: AnalyticsView,
) : AnalyticsEvent()
