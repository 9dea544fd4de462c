package analytics2

import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.analytics.constants.ScreenOpenedReason

/**
 * A screen was shown: which one, why it was opened (null when opened from within the app) and the
 * item it shows, if any.
 */
data class AnalyticsEvent2(
    override val view: AnalyticsView,
    val screen: AnalyticsScreen,
    val reason: ScreenOpenedReason? = null,
    val itemId: String? = null,
    val itemType: ItemType? = null,
) : AnalyticsEvent() {

    companion object {
        /** A screen view with no item. */
        fun screen(screen: AnalyticsScreen, reason: ScreenOpenedReason?): AnalyticsEvent2 =
            AnalyticsEvent2(view = AnalyticsView.APP, screen = screen, reason = reason)

        /** The same as [screen]; the address screens call it by this name. */
        fun create(screen: AnalyticsScreen, reason: ScreenOpenedReason?): AnalyticsEvent2 =
            AnalyticsEvent2(view = AnalyticsView.APP, screen = screen, reason = reason)
    }
}
