/*
 * Singleton event tied to the app-wide view, carrying no other data.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

object AppEvent : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
