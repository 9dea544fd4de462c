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
)
