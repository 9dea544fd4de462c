package markers

import app.geo.GeoPoint

/** A marker on a map: its id, where it stands, whether it is the selected one and what a tap does. */
data class MapMarker(
    val id: String,
    val coordinates: GeoPoint,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
