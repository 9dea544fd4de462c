package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemListName

/** Item [item] (named [itemName]) was chosen from list [list] ([listName]) on [view]. */
data class SelectItemEvent(
    val list: PromotionItem,
    val item: String,
    val listName: ItemListName,
    val itemName: String,
    override val view: AnalyticsView,
) : AnalyticsEvent()
