/*
 * Picks which saved promo code belongs to the customer's personal promotions.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.promotion.PersonalPromotion

class PersonalPromoCodeFinder(@JvmField val getSavedPromocodes: ClearCart) {
    fun findSavedPromoCode(personalPromotions: List<PersonalPromotion>): String? {
        val personalPromoCodes = personalPromotions.mapNotNull { it.promotionCode?.code }.toSet()
        val allPromoCodes = getSavedPromocodes.execute()
        // Last match wins: saved [A, B, C] with personal {A, C} gives C, and no match gives null.
        return allPromoCodes.findLast(personalPromoCodes::contains)
    }
}
