/*
 * Supplies a current location as a single-value RxJava stream.
 */
package ru.dalvoza.domain

import app.geo.GeoPoint
import io.reactivex.Single

public interface LocationRepository {
    public abstract fun getCurrentLocation(): Single<GeoPoint>

}
