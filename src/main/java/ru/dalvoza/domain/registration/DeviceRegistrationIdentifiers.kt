/*
 * Holds the device and platform identifiers gathered for registration; androidId,
 * platformServicesType and the ad-tracking flag are required, and the rest may be null.
 */
package ru.dalvoza.domain.registration

import ru.dalvoza.platform.PlatformServicesType

data class DeviceRegistrationIdentifiers(
        val appsflyerId: String?,
        val androidId: String,
        val platformServicesType: PlatformServicesType,
        val platformPushToken: String?,
        val platformAppInstallationId: String?,
        val platformAnalyticsAppInstanceId: String?,
        val platformAdvertisingId: String?,
        val isLimitAdTrackingEnabled: Boolean,
)
