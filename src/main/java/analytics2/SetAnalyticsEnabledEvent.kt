package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** Turns sending analytics on or off; the caching tracker consumes it and sends nothing for it. */
data class SetAnalyticsEnabledEvent(val enabled: Boolean = true) : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
