package locationplatform

import io.reactivex.Completable
import locationrequest.LocationSettingsRequest

/** The platform's location settings check. */
interface LocationPlatformAdapter {

    /** Completes when the settings allow the request; fails (with a resolvable error when the user can fix it) otherwise. */
    fun checkLocationSettings(settingsRequest: LocationSettingsRequest): Completable
}
