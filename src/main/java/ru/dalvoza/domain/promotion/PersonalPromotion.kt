package ru.dalvoza.domain.promotion

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * A promotion as offered to the signed-in customer: whether it is active for them, the promo code
 * they got ([promotionCode], null when none) and what they may do ([actions]).
 */
@Parcelize
data class PersonalPromotion(
    val id: String,
    val slug: String,
    val name: String,
    val description: String,
    val activeSince: LocalDate?,
    val activeUntil: LocalDate?,
    val promotionCode: PromotionCode?,
    val actions: List<Action>,
    val isActive: Boolean,
    val terms: String,
    val label: String,
    val icon: String,
    val hasPromocodes: Boolean,
    val discount: Discount,
) : Parcelable {
    enum class Action {
        REGISTER,
    }
}
