/*
 * Implements LocationProvider by chaining a precondition check, a platform location-settings check
 * and a single location update into one Single that runs on the IO scheduler. Setters replace the
 * checker and the resolver, and the reset methods restore the no-op defaults. The checker is read
 * when getCurrentLocation is called, while the resolver is read each time an error arrives.
 * Because the update is wrapped in Single.defer, each retry resubscribes the whole chain, which
 * reruns both checks and issues a fresh location request through LocationRequestCallable.
 */
package ru.dalvoza.location

import io.reactivex.Flowable
import io.reactivex.Single
import app.location.holder.LocationHolder as Location

import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import locationrequest.LocationRequestDetails
import locationrequest.LocationSettingsRequest
import preconditions.NoPreconditionsChecker
import preconditions.PreconditionsChecker

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.location.domain.FineLocationPermissionChecker
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.location.errors.ErrorPassingResolver
import ru.dalvoza.location.errors.ErrorResolver

class LocationProviderImpl(
    private val locationPlatformAdapter: LocationPlatformAdapter,
    internal val locationSource: LocationSource,
    private val schedulers: SchedulerProvider,
) : LocationProvider {

    /**
     * The same high-priority details feed both the settings request and the location update, so
     * the settings check applies to the request actually made.
     */
    internal val locationRequestDetails by lazy {
        LocationRequestDetails(LocationRequestDetails.Priority.High)
    }
    private val settingsRequest by lazy { LocationSettingsRequest(locationRequestDetails) }

    /**
     * The resolver is consulted for every failure. If its resolve call errors, getCurrentLocation
     * fails with that error; if it completes, the chain is resubscribed.
     */
    private var errorResolver: ErrorResolver = ErrorPassingResolver
    private var preconditionsChecker: PreconditionsChecker = NoPreconditionsChecker.instance

    override fun setPreconditionsChecker(preconditionsChecker: FineLocationPermissionChecker) {
        this.preconditionsChecker = preconditionsChecker
    }

    override fun setErrorResolver(resolver: CompositeErrorResolver) {
        this.errorResolver = resolver
    }

    override fun resetPreconditionsChecker() {
        this.preconditionsChecker = NoPreconditionsChecker.instance
    }

    // Each failure goes through the error resolver; the request is retried once it completes
    override fun getCurrentLocation(timeoutSeconds: Long?): Single<Location> =
        preconditionsChecker.check()
            .andThen(locationPlatformAdapter.checkLocationSettings(settingsRequest))
            .andThen(
                Single.defer(
                    LocationRequestCallable(
                        this,
                        timeoutSeconds
                    )
                )
            )
            .subscribeOn(schedulers.ioScheduler)
            .unsubscribeOn(schedulers.ioScheduler)
            .retryWhen { throwables ->
                throwables.flatMap { t ->
                    errorResolver.resolve(t).andThen(Flowable.just(Unit))
                }
            }

    override fun resetErrorResolver() {
        this.errorResolver = ErrorPassingResolver
    }

}
