/*
 * Parcelable shop id with its delivery option, which may be null.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopIdWithDeliveryDate(
    val shopId: String,
    val shopDeliveryDate: DeliveryOption?
) : Parcelable
