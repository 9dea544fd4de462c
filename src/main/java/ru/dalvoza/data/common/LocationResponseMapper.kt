/*
 * Converts the text coordinates of an IP-location response into a GeoPoint.
 */
package ru.dalvoza.data.common

import app.geo.GeoPoint

internal object LocationResponseMapper : (LocationResponse) -> GeoPoint {
    override fun invoke(location: LocationResponse): GeoPoint {

        // Each coordinate that fails to parse, such as "abc", becomes 0.0 without affecting the
        // other.
        return GeoPoint(
            latitude = location.location.latitude.toDoubleOrNull() ?: 0.0,
            longitude = location.location.longitude.toDoubleOrNull() ?: 0.0,
        )

    }
}
