package analytics

import analytics2.TakePartContext
import ru.dalvoza.analytics.constants.ItemType

/** The take-part context of the promotion [promotionId]. */
fun PromotionContext(promotionId: String): TakePartContext = TakePartContext(promotionId, ItemType.PROMOTION)
