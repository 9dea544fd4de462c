/*
 * Turns Google Play services fused location and settings calls into RxJava streams for the app's
 * location interfaces. Each public method wraps a Play services Task in a Single, Completable or
 * Maybe through create, and a private helper connects the Task's success and failure listeners to
 * the emitter. Single updates and settings checks turn ResolvableApiException into
 * ResolvableApiError, so callers get the status and resolution without the Play services type. The
 * extension functions at the end convert the app's request and priority types into Google
 * LocationRequest and LocationSettingsRequest.
 */
package ru.dalvoza.platform.gms.location

import android.annotation.SuppressLint
import android.os.HandlerThread
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import app.geo.GeoPoint
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.location.holder.LocationHolder
import locationrequest.LocationRequestDetails
import locationrequest.LocationSettingsRequest2
import locationsource.LocationPlatformAdapter
import locationsource.LocationSource
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

class GoogleLocationPlatformAdapter(
        private val locationClient: FusedLocationProviderClient,
        private val settingsClient: SettingsClient
) : LocationSource, LocationPlatformAdapter {

    /**
     * Started as soon as the adapter is built, so its looper exists before any single-update
     * request; those location callbacks are delivered on this thread rather than the subscriber's.
     */
    private val handlerThread = HandlerThread("locationRequests").apply { start() }

    /**
     * Location permission must already be granted when the Single is subscribed; nothing here
     * checks it.
     */
    @SuppressLint("MissingPermission")
    override fun requestSingleUpdate(locationRequestDetails: LocationRequestDetails): Single<LocationHolder> =
            Single.create<LocationHolder> { emitter ->
                emitSingleUpdate(locationRequestDetails, emitter)
            }
                    .onErrorResumeNext { e -> Single.error(toResolvableApiError(e)) }

    /**
     * Completes when the device settings satisfy the request. A failure such as location being
     * switched off arrives as ResolvableApiError, whose resolution can be used to prompt the user.
     */
    override fun checkLocationSettings(settingsRequest: LocationSettingsRequest2): Completable =
            Completable.create { emitter ->
                subscribeSettingsCheck(settingsRequest = settingsRequest, emitter = emitter)
            }
                    .onErrorResumeNext {
                        Completable.error(toResolvableApiError(it))
                    }

    /**
     * Emits nothing, rather than querying the last location, when the provider reports location
     * unavailable, and nothing when it holds no last location.
     */
    override fun lastKnownLocation(): Maybe<LocationHolder> =
            Single.create<LocationAvailability> { emitter ->
                emitLocationAvailability(emitter)
            }
                    .flatMapMaybe { availability ->
                        when {
                            // A second Task, the last location, is queried only after availability
                            // reports true.
                            availability.isLocationAvailable -> Maybe.create<LocationHolder> { emitter ->
                                emitLastLocation(emitter)
                            }
                            else -> Maybe.empty()
                        }
                    }

    /**
     * A null last location completes the Maybe empty. Otherwise only latitude and longitude are
     * copied into the GeoPoint.
     */
    private fun emitLastLocation(emitter: MaybeEmitter<LocationHolder>) {
        locationClient
                .lastLocation
                .addOnSuccessListener { location ->
                    if (location == null) return@addOnSuccessListener emitter.onComplete()
                    location.accuracy
                    val geoPoint = GeoPoint(latitude = location.latitude, longitude = location.longitude)
                    emitter.onSuccess(LocationHolder(location = geoPoint))
                }
                .addOnFailureListener(emitter::onError)
    }

    private fun subscribeSettingsCheck(settingsRequest: LocationSettingsRequest2, emitter: CompletableEmitter) {
        settingsClient
                .checkLocationSettings(settingsRequest.toLocationSettingsRequest())
                .addOnFailureListener(emitter::tryOnError)
                .addOnSuccessListener { response ->
                    emitter.onComplete()
                }
    }

    /**
     * Setting numUpdates to 1 makes the provider stop after one fix.
     */
    private fun emitSingleUpdate(locationRequestDetails: LocationRequestDetails, emitter: SingleEmitter<LocationHolder>) {
        val locationCallback = SingleLocationCallback { location -> emitter.onSuccess(location) }
        locationClient
                .requestLocationUpdates(locationRequestDetails.toLocationRequest().apply { numUpdates = 1 }, locationCallback, handlerThread.looper)
                .addOnFailureListener(emitter::tryOnError)
        // RxJava runs this on dispose and also after onSuccess, so the callback is unregistered
        // whether a fix arrived or the subscriber gave up first.
        emitter.setCancellable {
            locationClient.removeLocationUpdates(locationCallback)
        }
    }

    private fun emitLocationAvailability(emitter: SingleEmitter<LocationAvailability>) {
        locationClient
                .locationAvailability
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
    }

    /**
     * Keeps statusCode, statusMessage and resolution; any other Throwable passes through
     * unchanged.
     */
    private fun toResolvableApiError(e: Throwable): Throwable = when (e) {
        is ResolvableApiException -> ResolvableApiError(e.statusCode, e.statusMessage, e.resolution)
        else -> e
    }
}

/**
 * Copies interval, fastest interval and mapped priority; numUpdates is left for callers to set.
 */
internal fun LocationRequestDetails.toLocationRequest(): LocationRequest =
        LocationRequest
                .create()
                .setInterval(intervalMillis)
                .setFastestInterval(fastestIntervalMillis)
                .setPriority(priority.toGoogleLocationRequestPriority())

/**
 * alwaysShow is passed to setAlwaysShow; the single request inside is converted with
 * toLocationRequest.
 */
private fun LocationSettingsRequest2.toLocationSettingsRequest(): LocationSettingsRequest =
        LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationRequest.toLocationRequest())
                .setAlwaysShow(alwaysShow)
                .build()

private fun LocationRequestDetails.Priority.toGoogleLocationRequestPriority() = when (this) {
    LocationRequestDetails.Priority.High -> LocationRequest.PRIORITY_HIGH_ACCURACY
    LocationRequestDetails.Priority.Balanced -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    LocationRequestDetails.Priority.Low -> LocationRequest.PRIORITY_LOW_POWER
    // PRIORITY_NO_POWER requests no fixes itself and only receives locations that other requests
    // obtain.
    LocationRequestDetails.Priority.Collection -> LocationRequest.PRIORITY_NO_POWER
}
