/*
 * Throwable whose message is the string form of the unresolved point.
 */
package ru.dalvoza.data.common

import app.geo.GeoPoint

class GeocodeError(private val location: GeoPoint) : Throwable(location.toString())
