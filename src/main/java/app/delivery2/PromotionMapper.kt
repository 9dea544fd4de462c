package app.delivery2

import ru.dalvoza.domain.promotion.Promotion

/**
 * Copies fields one to one. Only images need converting, so they become ProductImage values.
 */
fun Promotion.toPromotionData(): PromotionData {
    return PromotionData(
        id = id,
        startDate = startDate,
        endDate = endDate,
        description = description,
        terms = terms,
        images = images.toProductImages(),
        name = name,
        type = type,
        shopIds = shopIds,
        active = active,
        slug = slug,
        shareText = shareText,
    )
}
