package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType

/** An item (found by search or scan) was opened on [view]. */
data class SearchScannerPresenter(
    override val view: AnalyticsView,
    val itemId: String,
    val itemType: ItemType,
) : AnalyticsEvent()
