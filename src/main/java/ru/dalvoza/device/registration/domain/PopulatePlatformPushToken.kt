package ru.dalvoza.device.registration.domain

import app.push.PushTokenResponse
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
                when (it.pushTokenType) {
                    PushTokenResponse.PushTokenType.Register -> dataSource.registerDevice(it.pushToken)
                    PushTokenResponse.PushTokenType.Delete -> dataSource.unregisterDevice(it.pushToken)
                }
            }
    }
}
