/*
 * Map marker data: an id, a point, an active flag and a click callback.
 */
package map

import app.geo.GeoPoint

data class Marker(
    val id: String,
    val location: GeoPoint,
    val isActive: Boolean,
    val onClick: () -> Unit
)
