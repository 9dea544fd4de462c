/*
 * Use case that reads the stored push token once, then registers the device with that token or
 * unregisters it.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import db.PushTokenDataSource

class PopulatePlatformPushToken(
    private val dataSource: DeviceRegistrationDataSource,
    private val pushToken: PushTokenDataSource
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): Completable {
        return pushToken.getPushToken()
            .flatMapCompletable {
                // A token registers the device for pushes; no token (push service gone) removes it.
                val token = it.pushToken
                // unregisterDevice is given null rather than a token; an error from the read or
                // from either call fails the returned Completable.
                if (token != null) dataSource.registerDevice(token) else dataSource.unregisterDevice(null)
            }
    }
}
