/*
 * Finds the current location, then passes it to reverse geocoding through flatMap, so a location
 * error ends the Single before geocoding runs.
 */
package ru.dalvoza.location.domain

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.geocoder.domain.ReverseGeocode
import usecase.UseCase

class GetCurrentAddress(
    private val getCurrentLocation: GetCurrentLocation,
    private val reverseGeocode: ReverseGeocode
) : UseCase<NoParams, Any>() {
    override fun execute(params: NoParams): Single<Any> {
        return getCurrentLocation.execute(NoParams).flatMap(reverseGeocode::execute)
    }

}
