package ru.dalvoza.domain.auth

import app.geo.GeoPoint
import java.util.concurrent.Callable

class NearestRegionCallable(
    val regions: List<Region>,
    val owner: FindUserRegion,
    val location: GeoPoint
) : Callable<Region> {
    /**
     * Throws NoSuchElementException when regions is empty (a Single can't carry null); on equal
     * distances the first listed region wins.
     */
    override fun call(): Region = regions.map { region ->  region to owner.locationCalculator.distanceBetween(location, region.location) }.minByOrNull { it.second }?.first
        ?: throw NoSuchElementException("No regions to choose from")
}
