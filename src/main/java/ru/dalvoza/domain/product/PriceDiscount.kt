package ru.dalvoza.domain.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A second, conditional price of a product: [price] (the loyalty or multi-buy price) and the
 * number that goes with it ([quantity]: the items needed for a multi-buy promo, or the percent off
 * for a loyalty price).
 */
@Parcelize
data class PriceDiscount(
    val price: Double,
    val quantity: Int,
) : Parcelable
