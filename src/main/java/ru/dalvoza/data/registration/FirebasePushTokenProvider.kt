/*
 * Builds a nullable string preference under the push token key on every invoke.
 */
package ru.dalvoza.data.registration

internal class FirebasePushTokenProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.PUSH_TOKEN")
}
