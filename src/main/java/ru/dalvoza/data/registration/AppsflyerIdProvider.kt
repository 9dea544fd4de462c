/*
 * Builds a nullable string preference under the AppsFlyer ID key on every invoke.
 */
package ru.dalvoza.data.registration

internal class AppsflyerIdProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.APPSFLYER_ID")
}
