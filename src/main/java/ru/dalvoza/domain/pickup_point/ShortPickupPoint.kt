package ru.dalvoza.domain.pickup_point

import android.os.Parcelable
import app.geo.GeoPoint
import kotlinx.parcelize.Parcelize

/** A pickup point or parcel locker as the list gives it: where it is; its card loads the rest by [id]. */
@Parcelize
data class ShortPickupPoint(
    val id: String,
    val extId: String,
    val coordinates: GeoPoint,
    val type: PickupPointType,
) : Parcelable
