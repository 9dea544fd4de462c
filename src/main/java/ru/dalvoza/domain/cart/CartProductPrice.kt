package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What one cart line costs: [price] per item after discounts, [oldPrice] before them, the promo
 * code applied ([promoCodeId], its value) and the discount and bonus amounts taken off.
 */
@Parcelize
data class CartProductPrice(
    val promoCodeId: String?,
    val promoCodeValue: Double?,
    val price: Double,
    val oldPrice: Double?,
    val discountAmount: Double?,
    val bonusAmount: Double?,
) : Parcelable
