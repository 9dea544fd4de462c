package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** The signed-in user's id became known; it is set as the analytics user id, not sent as an event. */
data class UserIdEvent(val userId: String?) : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
