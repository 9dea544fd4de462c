package ru.dalvoza.domain.auth

import app.geo.GeoPoint

/**
 * A region of the company: its centre [location] and the corners of its bounding box.
 */
data class Region(
    val id: String,
    val name: String,
    val location: GeoPoint,
    val bottomLeftBoundary: GeoPoint,
    val topRightBoundary: GeoPoint,
) {
    /** The box's north-west corner: the top-right's latitude, the bottom-left's longitude. */
    val topLeft: GeoPoint
        get() = GeoPoint(topRightBoundary.latitude, bottomLeftBoundary.longitude)

    /** The box's south-east corner: the bottom-left's latitude, the top-right's longitude. */
    val bottomRight: GeoPoint
        get() = GeoPoint(bottomLeftBoundary.latitude, topRightBoundary.longitude)
}
