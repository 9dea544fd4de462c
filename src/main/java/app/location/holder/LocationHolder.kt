/*
 * Wraps one GeoPoint in an object whose location reference cannot be reassigned.
 */
package app.location.holder

import app.geo.GeoPoint

class LocationHolder(
    val location: GeoPoint
)
