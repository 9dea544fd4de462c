/*
 * Location callback that converts each fix to a LocationHolder and hands it to the supplier.
 */
package ru.dalvoza.platform.gms.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.geo.GeoPoint
import app.location.holder.LocationHolder

class SingleLocationCallback(
        private val supplier: (LocationHolder) -> Unit
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // A result without a last location returns early, so the supplier is not called for it.
        val lastLocation = result.lastLocation ?: return
        lastLocation.accuracy
        val geoPoint = GeoPoint(latitude = lastLocation.latitude, longitude = lastLocation.longitude)
        supplier(LocationHolder(location = geoPoint))
    }
}
