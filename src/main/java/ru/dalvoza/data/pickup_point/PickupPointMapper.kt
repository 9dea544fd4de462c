/*
 * Converts a detailed pickup point response into the domain PickupPoint, mapping the type string,
 * coordinates, photos and metro stations.
 */
package ru.dalvoza.data.pickup_point

import app.geo.GeoPoint
import pickup.PickupPoint
import ru.dalvoza.data.shop.toDomain
import ru.dalvoza.domain.common.Image

fun PickupPointResponse.toDomain(): PickupPoint {
    // An unknown type makes toPickupPointType throw; each photo element becomes an Image whose
    // other fields are null or empty.
    return PickupPoint(
        id = id,
        extId = extId,
        location = type.toPickupPointType(),
        coordinates = GeoPoint(latitude, longitude),
        address = address,
        name = name,
        description = description,
        workingHours = workingHours,
        isAvailable = isAvailable,
        photos = photos.map { Image(it, null, emptyList(), null) },
        metroStations = metroStations.map { it.toDomain() }
    )
}
