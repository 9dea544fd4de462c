/*
 * Builds a nullable string preference under the Android advertising ID key on every invoke.
 */
package ru.dalvoza.data.registration

internal class PlatformAdvertisingIdProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.ANDROID_ADVERTISING_ID")
}
