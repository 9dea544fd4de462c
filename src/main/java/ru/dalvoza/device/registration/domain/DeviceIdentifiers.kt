/*
 * Identifier source whose application instance id defaults to the app installation id, so
 * implementers supply only getAppInstallationId and resetIdentifiers.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import io.reactivex.Maybe

interface DeviceIdentifiers : identifiers.DeviceIdentifiersSource {

    override fun resetIdentifiers(): Completable

    fun getAppInstallationId(): Maybe<String>

    override fun getApplicationInstanceId(): Maybe<String> = getAppInstallationId()

}
