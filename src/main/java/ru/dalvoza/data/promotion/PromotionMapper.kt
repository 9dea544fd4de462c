/*
 * Maps the network promotion DTO onto the domain Promotion. Date strings become LocalDate values,
 * and LocalDate.parse throws on text that is not ISO yyyy-MM-dd. Null lists and strings become
 * empty, and a null hasPromoCodes becomes false. Images and the promo code go through their own
 * converters.
 */
package ru.dalvoza.data.promotion

import org.threeten.bp.LocalDate
import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.promotion.PromotionCode

fun PromotionDto.toPromotion(): Promotion {
    return Promotion(
        id = id,
        activeSince = activeSince?.let { LocalDate.parse(it) },
        activeUntil = activeUntil?.let { LocalDate.parse(it) },
        description = description,
        terms = terms.orEmpty(),
        images = images?.map { it.toDomain() }.orEmpty(),
        name = name,
        type = type?.let {
            // The type is matched ignoring case, so "gift" gives GIFT and an unknown "bonus" gives
            // UNDEFINED, while a null type stays null.
            when {
                "PERCENT".equals(it, ignoreCase = true) -> Promotion.Type.PERCENT
                "AMOUNT".equals(it, ignoreCase = true) -> Promotion.Type.AMOUNT
                "GIFT".equals(it, ignoreCase = true) -> Promotion.Type.GIFT
                else -> Promotion.Type.UNDEFINED
            }
        },
        shopIds = shopIds.orEmpty(),
        hasPromoCodes = hasPromoCodes ?: false,
        slug = slug.orEmpty(),
        shareText = shareText.orEmpty(),
        label = label,
        promotionCode = promotionCode?.toPromotionCode()
    )
}
