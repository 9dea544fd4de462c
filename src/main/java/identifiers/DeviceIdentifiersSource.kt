package identifiers

import io.reactivex.Completable
import io.reactivex.Maybe

/** The identifiers the device's mobile services give this app install. */
interface DeviceIdentifiersSource {

    /** Drops the identifiers kept for the install, so new ones are issued. */
    fun resetIdentifiers(): Completable

    /** The install's id in the platform's services, when it has one. */
    fun getApplicationInstanceId(): Maybe<String>
}
