/*
 * Builds a nullable string preference under the Google Analytics app instance ID key on every
 * invoke.
 */
package ru.dalvoza.data.registration

internal class PlatformAnalyticsAppInstanceIdProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.GOOGLE_ANALYTICS_APP_INSTANCE_ID")
}
