package ru.dalvoza.domain.registration

import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.Single

interface DeviceRegistrationDataSource {

    /**
     * DeviceRegistrationUseCase tracks this string as a push-token event and fails on null.
     */
    fun fetchDeviceIdentifiers(): Single<String>

    fun registerDevice(pushToken: String?): Completable

    fun unregisterDevice(pushToken: String?): Completable

    fun loadPushSettings(): Single<String>

    fun loadAnalyticsSettings(): Single<*>

    fun loadAdvertisingSettings(): Completable

    fun loadInstallationSettings(): Completable

    fun updatePushToken(pushToken: String?): Completable

    /** Registers the device unless its registration is fresh; gives the registration id. */
    fun maybeRegisterDevice(): Single<String>

    /** Whether the registration was sent while the current user was signed in. */
    fun isRegistrationBound(): Single<Boolean>
}
