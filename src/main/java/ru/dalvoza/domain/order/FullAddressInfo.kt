/*
 * Parcelable address result holding the display and unrestricted forms, delivery validity, house
 * presence and map coordinates.
 */
package ru.dalvoza.domain.order

import android.os.Parcelable
import app.geo.GeoPoint
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullAddressInfo(
    val address: String,
    val unrestrictedAddress: String,
    val isValidForDelivery: Boolean,
    val hasHouse: Boolean,
    val location: GeoPoint,
) : Parcelable
