/*
 * An Rx Action that, when run, stores its key as the storage's platform app installation ID.
 */
package ru.dalvoza.data.registration

import io.reactivex.functions.Action

class ClearPlatformAppInstallationIdTask(
    private val repository: DeviceRegistrationRepository,
    private val key: String
) : Action {
    override fun run() {
        repository.deviceRegistrationStorage.platformAppInstallationId = key
    }
}
