package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The discount a promotion gives: [value] percent or roubles depending on [type]; -1 when the
 * server sent no discount.
 */
@Parcelize
data class Discount(
    val type: Type,
    val value: Int,
) : Parcelable {
    enum class Type {
        PERCENT,
        AMOUNT,
        GIFT,
        UNDEFINED,
    }
}
