/*
 * Gets device locations from the platform location source, asking the provider for that source on
 * every request and then delegating to it.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Maybe
import io.reactivex.Single
import app.location.holder.LocationHolder
import locationplatform.LocationSource
import locationrequest.LocationRequestDetails
import app.platform.ReactivePlatformServices

class PlatformAwareLocationSource(
    private val platformServicesProvider: ReactivePlatformServices
) : LocationSource {

    override fun requestSingleUpdate(locationRequestDetails: LocationRequestDetails): Single<LocationHolder> =
        platformServicesProvider.getLocationPlatform().flatMap { locationSource -> locationSource.requestSingleUpdate(locationRequestDetails) }

    /**
     * Empty when the platform source has no last known location, because the inner Maybe is passed
     * through unchanged.
     */
    override fun lastKnownLocation(): Maybe<LocationHolder> =
        platformServicesProvider.getLocationPlatform().flatMapMaybe { locationSource ->
            locationSource.lastKnownLocation()
        }
}
