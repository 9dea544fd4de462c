/*
 * Use case that asks the location provider for the current location, keeps only the point from the
 * result, and turns a timeout into a TimeoutDetectLocationException carrying a localized message.
 */
package ru.dalvoza.location.domain

import android.content.Context
import app.geo.GeoPoint
import io.reactivex.Single
import java.util.concurrent.TimeoutException
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.device.location.TimeoutDetectLocationException
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.R
import usecase.UseCase

class GetCurrentLocation(
    private val locationProvider: LocationProvider,
    private val context: Context
) : UseCase<NoParams, Single<GeoPoint>>() {
    override fun execute(params: NoParams): Single<GeoPoint> {
        // Only the emitted value's location is kept; errors are remapped below.
        return locationProvider.getCurrentLocation(30L).map { it.location }
            .onErrorResumeNext { error ->
                if (error is TimeoutException) {
                    Single.error(
                        TimeoutDetectLocationException(
                            context.getString(
                                R.string.timeout_location_detect
                            )
                        )
                    )
                } else {
                    // Errors other than TimeoutException reach subscribers unchanged.
                    Single.error(error)
                }
            }
    }

}
