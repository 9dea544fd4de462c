package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** An authorisation action on [view]; it is not sent to analytics. */
data class AuthAction(
    override val view: AnalyticsView,
) : AnalyticsEvent()
