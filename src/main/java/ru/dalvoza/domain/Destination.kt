/*
 * Models a destination as either a delivery address or a pickup point id; @Parcelize makes both
 * Parcelable.
 */
package ru.dalvoza.domain

import android.os.Parcelable
import app.delivery3.DeliveryAddress
import kotlinx.parcelize.Parcelize

sealed interface Destination : Parcelable {

    @Parcelize
    data class ToAddress(
        val deliveryAddress: DeliveryAddress
    ) : Destination

    @Parcelize
    data class ToPickupPoint(
        val pickupPointId: String
    ) : Destination
}
