package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How many items of a product, in which size ([size] is null for products without sizes).
 */
@Parcelize
data class ProductQuantity(
    val size: String? = null,
    val count: Int = 1,
) : Parcelable
