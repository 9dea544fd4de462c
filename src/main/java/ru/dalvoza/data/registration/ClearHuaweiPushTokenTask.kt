/*
 * An Rx Action that, when run, stores its key as the storage's Huawei push token.
 */
package ru.dalvoza.data.registration

import io.reactivex.functions.Action

class ClearHuaweiPushTokenTask(
    private val repository: DeviceRegistrationRepository,
    private val key: String
) : Action {
    override fun run() {
        repository.deviceRegistrationStorage.huaweiPushToken = key
    }

}
