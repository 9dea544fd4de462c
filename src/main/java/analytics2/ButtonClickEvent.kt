package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** A button was tapped on [view]. */
data class ButtonClickEvent(
    override val view: AnalyticsView,
) : AnalyticsEvent()
