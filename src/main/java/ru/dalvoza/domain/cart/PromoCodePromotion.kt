/*
 * Parcelable pair of id and name for a promo code's promotion.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoCodePromotion(
    val id: String,
    val name: String
) : Parcelable
