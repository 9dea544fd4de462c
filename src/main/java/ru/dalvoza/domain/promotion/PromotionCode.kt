package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promo code a promotion gives and what the customer may do with it.
 */
@Parcelize
data class PromotionCode(
    val code: String,
    val actions: List<Action>,
) : Parcelable {
    enum class Action {
        USE,
    }
}
