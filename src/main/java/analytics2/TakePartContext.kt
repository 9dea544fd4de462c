package analytics2

import ru.dalvoza.analytics.constants.ItemType

/** The item (a product or a promotion) an analytics event refers to. */
data class TakePartContext(
    val id: String,
    val itemType: ItemType?,
)
