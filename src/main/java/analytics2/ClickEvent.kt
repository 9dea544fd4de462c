package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ClickedElement
import ru.dalvoza.analytics.constants.ItemType

/** [element] was tapped on [view]; [item] is what it belongs to. */
data class ClickEvent(
    override val view: AnalyticsView,
    val element: ClickedElement,
    val item: PromotionItem,
    val type: ItemType,
) : AnalyticsEvent()
