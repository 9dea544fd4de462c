package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** The element [element] of a push message was tapped on [view]; [item] is what it refers to. */
data class PushMessage(
    override val view: AnalyticsView,
    val element: AnalyticsView,
    val item: TakePartContext?,
) : AnalyticsEvent()
