/*
 * Builds a boolean preference under the limit-ad-tracking key, defaulting to false, on every
 * invoke.
 */
package ru.dalvoza.data.registration

internal class IsLimitAdTrackingEnabledProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createBoolPref("ru.dalvoza.IS_LIMIT_AD_TRACKING_ENABLED", false)
}
