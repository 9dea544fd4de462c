/*
 * Maps a GeoPlace to a domain Region. String coordinates are parsed, and any unparsable value or
 * missing bounding box (data null) becomes 0.0; for example, latitude "abc" gives 0.0.
 */
package ru.dalvoza.data.auth

import app.geo.GeoPoint
import ru.dalvoza.domain.auth.Region

fun GeoPlace.toDomain(): Region = Region(
    id = id,
    name = name,
    location = GeoPoint(
        latitude.toDoubleOrNull() ?: 0.0,
        longitude.toDoubleOrNull() ?: 0.0
    ),
    bottomLeftBoundary = GeoPoint(
        data?.leftLowerLatitude ?: 0.0,
        data?.leftLowerLongitude ?: 0.0
    ),
    topRightBoundary = GeoPoint(
        data?.rightUpperLatitude ?: 0.0,
        data?.rightUpperLongitude ?: 0.0
    )
)
