/*
 * Maps promotion responses from the API into domain objects, replacing each missing string with an
 * empty one and dropping unknown action names. Dates are parsed with java.time, so a date string
 * that is not in ISO yyyy-MM-dd form makes LocalDate.parse throw.
 */
package ru.dalvoza.data.promotion

import java.time.LocalDate

import ru.dalvoza.domain.promotion.Discount
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionCode

fun PromotionResponse.toPersonalPromotion() = PersonalPromotion(
    id = id ?: "",
    slug = slug ?: "",
    name = name ?: "",
    description = description ?: "",
    activeSince = activeSince?.let { LocalDate.parse(it) },
    activeUntil = activeUntil?.let { LocalDate.parse(it) },
    promotionCode = promotionCode?.toPromotionCode(),
    actions = actions?.mapNotNull { action ->
        if (action == "REGISTER") PersonalPromotion.Action.REGISTER else null
    } ?: listOf(),
    isActive = isActive,
    terms = terms ?: "",
    label = label ?: "",
    icon = icon ?: "",
    hasPromocodes = hasPromocodes ?: false,
    discount = discount.let { remoteDiscount ->
        val discountType = remoteDiscount?.type ?: ""
        // Matching ignores case, so "percent" gives PERCENT; any other value, or a missing
        // discount, gives UNDEFINED.
        val type = when {
            discountType.equals("PERCENT", true) -> Discount.Type.PERCENT
            discountType.equals("AMOUNT", true) -> Discount.Type.AMOUNT
            discountType.equals("GIFT", true) -> Discount.Type.GIFT
            else -> Discount.Type.UNDEFINED
        }
        // A missing value becomes -1; for example, a null discount yields type UNDEFINED with
        // value -1.
        Discount(type = type, value = remoteDiscount?.value ?: -1)
    },
)

/**
 * Keeps only the "USE" action, compared with exact case, so "use" is dropped; a null list becomes
 * empty.
 */
fun PromotionCodeResponse.toPromotionCode(): PromotionCode = PromotionCode(
    code = code ?: "",
    actions = actions?.mapNotNull { action ->
        if (action == "USE") PromotionCode.Action.USE else null
    } ?: listOf(),
)
