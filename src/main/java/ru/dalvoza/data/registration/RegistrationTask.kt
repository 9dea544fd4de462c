/*
 * Callable that updates an existing device registration. It resolves the market identifier for the
 * platform services type and builds a DeviceRegistrationRequest2 from that identifier and the
 * given identifiers. It then passes the PATCH call for registrationId to the repository's network
 * client and returns what that client gives back.
 */
package ru.dalvoza.data.registration

import java.util.concurrent.Callable
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

internal class RegistrationTask constructor(
    private val registrationId: String,
    private val repository: DeviceRegistrationRepository,
    private val identifiers: DeviceRegistrationIdentifiers,
) : Callable<Any> {
    override fun call(): Any? {
        // The !! throws NullPointerException when no market identifier resolves, so the call fails
        // before any request is built.
        val deviceId = repository.resolveMarketIdentifier(identifiers.platformServicesType)!!

        val request = DeviceRegistrationRequest2(
            application = deviceId,
            appsflyerId = identifiers.appsflyerId,
            platformPushToken = identifiers.platformPushToken,
            platformAppInstallationId = identifiers.platformAppInstallationId,
            platformAnalyticsAppInstanceId = identifiers.platformAnalyticsAppInstanceId,
            platformAdvertisingId = identifiers.platformAdvertisingId,
            isLimitAdTrackingEnabled = identifiers.isLimitAdTrackingEnabled
        )

        return repository.deviceRegistrationApi.updateDevice(registrationId, request)
            .let { repository.network.execute(it) }
    }
}
