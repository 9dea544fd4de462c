package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One line of the cart's discount details (DiscountDetailsFragment): what gave the discount
 * ([title]: a promotion, a promo code, the bonuses) and how much it took off, in roubles.
 */
@Parcelize
data class ShopGroup(
    val title: String,
    val amount: Double,
) : Parcelable
