package ru.dalvoza.domain.registration

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The device's registration with the back end (for pushes and analytics): what the platform
 * tells about the device, and whether the registration is bound to the signed-in user.
 */
interface DeviceRegistrationDataSource {

    /**
     * DeviceRegistrationUseCase tracks this string as a push-token event and fails on null.
     * Registers the device when needed; gives the registration id.
     */
    fun fetchDeviceIdentifiers(): Single<String>

    /** Stores the platform's push token for the next registration. */
    fun registerDevice(pushToken: String?): Completable

    /** Unlinks the registration from the signed-in user. */
    fun unregisterDevice(pushToken: String?): Completable

    /** Whether the registration was sent while the current user was signed in. */
    fun loadAnalyticsSettings(): Single<Boolean>

    /** Sends the registration while the user is signed in, binding it to that user. */
    fun loadAdvertisingSettings(): Completable

    /** Stores the platform's app installation id for the next registration. */
    fun updatePushToken(pushToken: String?): Completable

    /** The stored registration id; an empty string before the device is registered. */
    fun loadPushSettings(): Single<String>

    /** Unlinks the registration from the user who signs out (the employee's logout). */
    fun loadInstallationSettings(): Completable

    /** Registers the device unless its registration is fresh; gives the registration id. */
    fun maybeRegisterDevice(): Single<String>
}
