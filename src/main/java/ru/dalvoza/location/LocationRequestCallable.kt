/*
 * Creates one location update per subscription from the provider's source and request details, and
 * applies a timeout only when timeoutSeconds is non-null.
 */
package ru.dalvoza.location

import io.reactivex.Single
import app.location.holder.LocationHolder as Location

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class LocationRequestCallable(
    val provider: LocationProviderImpl,
    val timeoutSeconds: Long?
) : Callable<Single<Location>> {
    override fun call(): Single<Location> {
        val locationSingle: Single<Location> =
            provider.locationSource.requestSingleUpdate(provider.locationRequestDetails)
        // A null timeout waits indefinitely. With a value of 10, the Single fails with a
        // TimeoutException if no location arrives within 10 seconds.
        return timeoutSeconds?.let { locationSingle.timeout(it, TimeUnit.SECONDS) }
            ?: locationSingle
    }
}
