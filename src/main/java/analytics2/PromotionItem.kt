package analytics2

/** A promotion as the item (or list) an analytics event refers to. */
data class PromotionItem(
    val promotionId: String,
)
