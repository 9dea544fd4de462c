package ru.dalvoza.domain.auth

import io.reactivex.Single as s_2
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
) : UseCase<FindUserRegion.Params, s_2<Region>>(0) {

    /**
     * regions must hold a region whose name equals defaultRegionName for the fallback to succeed.
     */
    class Params(
        val timeoutSeconds: Long,
        val defaultRegionName: String,
        val regions: List<Region>
    )

    /**
     * Picks the region nearest to the device location.
     */
    override fun execute(params: Params): s_2<Region> {
        /**
         * A region is stored only after a successful lookup, never for the fallback.
         */
        return locationProvider.currentLocation(params.timeoutSeconds)
            .flatMap { location ->
                s_2.fromCallable(NearestRegionCallable(params.regions, this, location))
            }
            .doOnSuccess { region ->
                commonDataSource.storeLastKnownRegion(region)
            }
            .onErrorResumeNext { throwable ->
                qaLogger.logInfo("FindUserRegion failed to find user location, set default region")
                // first throws NoSuchElementException when no region has that name.
                s_2.just(params.regions.first { it.name == params.defaultRegionName })
            }
    }
}

/** The device's location as a point, waiting at most [timeoutSeconds] for a fix. */
private fun LocationProvider.currentLocation(timeoutSeconds: Long): s_2<app.geo.GeoPoint> =
    getCurrentLocation(timeoutSeconds).map { it.location }
