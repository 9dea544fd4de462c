package distancedata

import android.location.Location
import app.geo.DistanceCalculator
import app.geo.GeoPoint

/**
 * Distance in metres between two points along the Earth's surface (WGS84 ellipsoid, as Android's
 * Location computes it).
 */
class DistanceCalculatorImpl : DistanceCalculator {

    override fun distanceBetween(from: GeoPoint, to: GeoPoint): Double {
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0].toDouble()
    }
}
