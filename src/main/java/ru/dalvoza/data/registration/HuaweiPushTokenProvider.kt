/*
 * Builds a nullable string preference under the Huawei push token key on every invoke.
 */
package ru.dalvoza.data.registration

internal class HuaweiPushTokenProvider(
    private val deviceRegistrationStorage: DeviceRegistrationStorage
) : () -> Any? {
    override fun invoke(): Any? =
        deviceRegistrationStorage.storage.createStringPrefNullable("ru.dalvoza.HUAWEI_PUSH_TOKEN")
}
