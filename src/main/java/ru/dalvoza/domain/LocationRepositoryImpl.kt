/*
 * Location repository that forwards every request to the GetCurrentLocation use case.
 */
package ru.dalvoza.domain

import app.geo.GeoPoint
import io.reactivex.Single
import ru.dalvoza.location.domain.GetCurrentLocation

public class LocationRepositoryImpl : LocationRepository {
    public val getCurrentLocation: GetCurrentLocation

    public constructor(getCurrentLocation: GetCurrentLocation) : super() {
        this.getCurrentLocation = getCurrentLocation
    }

    /**
     * Runs the use case with no parameters and returns its Single unchanged.
     */
    public override fun getCurrentLocation(): Single<GeoPoint> {
        return getCurrentLocation.execute(NoParams)

    }
}
