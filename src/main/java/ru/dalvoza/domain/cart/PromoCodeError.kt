package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a promo code was not applied to the cart, as the server put it.
 */
@Parcelize
data class PromoCodeError(
    val message: String,
) : Parcelable
