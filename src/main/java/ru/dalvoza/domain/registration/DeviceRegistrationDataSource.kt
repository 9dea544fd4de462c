package ru.dalvoza.domain.registration

import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.Completable as d_2
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.Single as k_2
import io.reactivex.Single as n_2

interface DeviceRegistrationDataSource {

    /**
     * DeviceRegistrationUseCase tracks this string as a push-token event and fails on null.
     */
    fun fetchDeviceIdentifiers(): n_2<String>

    fun registerDevice(pushToken: String?): d_2

    fun unregisterDevice(pushToken: String?): d_2

    fun loadPushSettings(): n_2<String>

    fun loadAnalyticsSettings(): k_2<*>

    fun loadAdvertisingSettings(): d_2

    fun loadInstallationSettings(): d_2

    fun updatePushToken(pushToken: String?): d_2

    /** Registers the device unless its registration is fresh; gives the registration id. */
    fun maybeRegisterDevice(): n_2<String>

    /** Whether the registration was sent while the current user was signed in. */
    fun isRegistrationBound(): n_2<Boolean>
}
