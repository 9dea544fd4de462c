/*
 * Parses a type string, ignoring case, into PickupPointType.
 */
package ru.dalvoza.data.pickup_point

import ru.dalvoza.domain.pickup_point.PickupPointType

fun String.toPickupPointType(): PickupPointType {
    return when {
        // For example, "Pickup_Point" matches here; any other unknown value throws
        // IllegalArgumentException.
        this.equals("PICKUP_POINT", ignoreCase = true) -> PickupPointType.PICKUP_POINT
        this.equals("PARCEL_LOCKER", ignoreCase = true) -> PickupPointType.PARCEL_LOCKER
        else -> throw IllegalArgumentException("Invalid location type: $this")
    }
}
