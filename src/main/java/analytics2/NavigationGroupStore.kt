package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** An entry of a navigation group was tapped on [view]. */
data class NavigationGroupStore(
    override val view: AnalyticsView,
) : AnalyticsEvent()
