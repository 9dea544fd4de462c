/*
 * Sealed base for analytics events, each naming the screen view it belongs to.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

sealed class AnalyticsEvent {
    abstract val view: AnalyticsView
}
