/*
 * Parcelable delivery choice: no delivery at all, or delivery on a given date string.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DeliveryOption : Parcelable {

    @Parcelize
    object DeliveryNone : DeliveryOption


    @Parcelize
    data class DeliveryDate(
        val deliveryDate: String
    ) : DeliveryOption

}
