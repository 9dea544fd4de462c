package ru.dalvoza.platform.aware

import identifiers.DeviceIdentifiersSource
import io.reactivex.Completable
import io.reactivex.Maybe
import app.platform.ReactivePlatformServices

/**
 * Each call forwards to the source the provider emits; a provider error reaches the caller without
 * invoking the delegate.
 */
class PlatformAwareDeviceIdentifiersSource(
    private val platformServicesProvider: ReactivePlatformServices
) : DeviceIdentifiersSource {

    override fun enableAnalytics(): Completable =
        platformServicesProvider.deviceIdentifiersSource().flatMapCompletable {
            it.enableAnalytics()
        }

    override fun applicationInstanceId(): Maybe<String> =
        platformServicesProvider.deviceIdentifiersSource().flatMapMaybe {
            it.applicationInstanceId()
        }
}
