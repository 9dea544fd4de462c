/*
 * Resolves the user's region: it waits up to a timeout for a device location, picks the nearest
 * listed region, stores it as the last known region, and on any error falls back to the region
 * named as default, which is not stored.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import app.geo.DistanceCalculator
import logging.Logger2
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.location.LocationProvider
import usecase.UseCase

class FindUserRegion(
    val locationProvider: LocationProvider,
    val commonDataSource: CommonDataSource,
    val locationCalculator: DistanceCalculator,
    val qaLogger: Logger2,
) : UseCase<FindUserRegion.Params, Single<Region>>(0) {

    class Params(
        val timeoutSeconds: Long,
        val defaultRegionName: String,
        val regions: List<Region>
    )

    /**
     * Picks the region nearest to the device location.
     */
    override fun execute(params: Params): Single<Region> {
        return locationProvider.currentLocation(params.timeoutSeconds)
            .flatMap { location ->
                Single.fromCallable(NearestRegionCallable(params.regions, this, location))
            }
            .doOnSuccess { region ->
                commonDataSource.storeLastKnownRegion(region)
            }
            .onErrorResumeNext { throwable ->
                qaLogger.logInfo("FindUserRegion failed to find user location, set default region")
                // first throws NoSuchElementException, so the Single fails, when no region has
                // that name; an empty regions list makes both the nearest search and this fallback
                // fail.
                Single.just(params.regions.first { it.name == params.defaultRegionName })
            }
    }
}

/** The device's location as a point, waiting at most [timeoutSeconds] for a fix. */
private fun LocationProvider.currentLocation(timeoutSeconds: Long): Single<app.geo.GeoPoint> =
    getCurrentLocation(timeoutSeconds).map { it.location }
