/*
 * Single-method contract that measures the distance between two GeoPoints and can be a lambda.
 */
package app.geo

fun interface DistanceCalculator {
    fun distanceBetween(from: GeoPoint, to: GeoPoint): Double
}
