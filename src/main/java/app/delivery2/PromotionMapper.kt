package app.delivery2

import ru.dalvoza.domain.promotion.Promotion

/**
 * Copies fields one to one. Only images need converting, so they become ProductImage values.
 */
fun Promotion.toPromotionData(): PromotionData {
    return PromotionData(
        id = id,
        startDate = activeSince,
        endDate = activeUntil,
        description = description,
        terms = terms,
        images = images.toProductImages(),
        name = name,
        type = type,
        shopIds = shopIds,
        // The flag in this position of Promotion is hasPromoCodes.
        active = hasPromoCodes,
        slug = slug,
        shareText = shareText,
    )
}

/** The same mapping under the name the promotion details presenter uses (PromotionMapper::asView). */
object PromotionMapper {
    @JvmStatic
    fun asView(promotion: Promotion): PromotionData = promotion.toPromotionData()
}
