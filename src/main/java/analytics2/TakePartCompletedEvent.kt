/*
 * Data class event whose generated equality uses view and context; only toString is customized.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

data class TakePartCompletedEvent(
    override val view: AnalyticsView,
    val context: TakePartContext
) : AnalyticsEvent() {
    override fun toString(): String = "TakePartCompleted(view=$view, context=$context)"
}
