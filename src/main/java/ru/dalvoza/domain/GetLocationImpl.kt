/*
 * Turns a one-shot read of the fused provider's last known location into an RxJava Single.
 * Location permission is checked first, so the client is never reached without it. The Single then
 * succeeds with a GeoPoint or fails once.
 */
package ru.dalvoza.domain

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.geo.GeoPoint
import com.google.android.gms.location.FusedLocationProviderClient
import io.reactivex.Single

/**
 * The device's last known location from the fused location provider. Fails without a location
 * permission or when the device knows no location yet; it never asks for the permission.
 */
class GetLocationImpl(
    private val contextProvider: javax.inject.Provider<Context>,
    private val fusedClientProvider: javax.inject.Provider<FusedLocationProviderClient>,
) {
    /**
     * The lint warning is suppressed because the permission check is done by hand inside the
     * Single.
     */
    @SuppressLint("MissingPermission")
    fun execute(): Single<GeoPoint> = Single.create { emitter ->
        val context = contextProvider.get()
        // Either the fine or the coarse location permission is enough to continue.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            // Fails before the client provider is touched; return@create ends the subscribe block
            // here.
            emitter.onError(SecurityException("No location permission"))
            return@create
        }
        fusedClientProvider.get().lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    emitter.onSuccess(GeoPoint(location.latitude, location.longitude))
                } else {
                    // A null lastLocation means the device has no fix yet. tryOnError drops the
                    // error if the subscriber has already disposed, rather than passing it to
                    // RxJava's global error handler.
                    emitter.tryOnError(IllegalStateException("No known location"))
                }
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
