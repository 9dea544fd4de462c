package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** The device's push token became known; it is stored as a user property, not sent as an event. */
data class PushTokenEvent(val token: String) : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
