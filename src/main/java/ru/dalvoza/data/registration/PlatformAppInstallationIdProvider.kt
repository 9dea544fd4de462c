/*
 * Builds a nullable string preference under the Firebase installation ID key on every invoke.
 */
package ru.dalvoza.data.registration

internal class PlatformAppInstallationIdProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.FIREBASE_INSTALLATION_ID")
}
