package analytics2

import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView

/** An entry ([itemId], [itemName]) of the list [listName] was selected on [view]; [item] is what it leads to. */
data class DeliveryAddressRef(
    override val view: AnalyticsView,
    val item: TakePartContext?,
    val itemId: String,
    val itemName: String,
    val listName: AnalyticsScreen,
) : AnalyticsEvent()
