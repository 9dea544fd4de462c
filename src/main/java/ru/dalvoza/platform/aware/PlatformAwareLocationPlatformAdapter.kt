/*
 * Verifies location settings through whichever platform adapter the provider supplies.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import locationplatform.LocationPlatformAdapter
import locationrequest.LocationSettingsRequest
import app.platform.ReactivePlatformServices

class PlatformAwareLocationPlatformAdapter(
    private val platformServicesProvider: ReactivePlatformServices
) : LocationPlatformAdapter {

    /**
     * The request is passed on only once the provider emits an adapter; a provider error fails the
     * Completable without any settings check.
     */
    override fun checkLocationSettings(settingsRequest: LocationSettingsRequest): Completable =
        platformServicesProvider.getLocationAdapter().flatMapCompletable { locationPlatformAdapter ->
            locationPlatformAdapter.checkLocationSettings(settingsRequest)
        }
}
