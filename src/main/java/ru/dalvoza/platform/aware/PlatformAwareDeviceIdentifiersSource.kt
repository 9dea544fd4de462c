/*
 * Adapts the platform's device identifier source to the registration interface, waiting for the
 * provider's reactive result before each call.
 */
package ru.dalvoza.platform.aware

import ru.dalvoza.device.registration.domain.DeviceIdentifiers as DeviceIdentifiersSource
import io.reactivex.Completable
import io.reactivex.Maybe
import app.platform.ReactivePlatformServices

class PlatformAwareDeviceIdentifiersSource(
    private val platformServicesProvider: ReactivePlatformServices
) : DeviceIdentifiersSource {

    override fun resetIdentifiers(): Completable =
        platformServicesProvider.getDeviceIdentifiers().flatMapCompletable {
            it.resetIdentifiers()
        }

    /**
     * An empty inner Maybe passes straight through, so a missing installation id completes without
     * a value.
     */
    override fun getAppInstallationId(): Maybe<String> =
        platformServicesProvider.getDeviceIdentifiers().flatMapMaybe {
            it.getAppInstallationId()
        }
}
