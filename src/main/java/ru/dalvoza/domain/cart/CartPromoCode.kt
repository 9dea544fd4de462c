/*
 * Promo code with optional error, promotion and discount, made Parcelable through @Parcelize.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartPromoCode(
    val code: String,
    val error: PromoCodeError?,
    val promotion: PromoCodePromotion?,
    val discountValue: Int?
) : Parcelable
