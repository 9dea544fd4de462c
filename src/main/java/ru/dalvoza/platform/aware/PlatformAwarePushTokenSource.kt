/*
 * Fetches the push token and turns push on or off through the platform token source, which the
 * provider is asked for on each call.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import io.reactivex.Single
import app.platform.ReactivePlatformServices
import app.push.PushTokenRepository
import app.push.PushTokenResponse

class PlatformAwarePushTokenSource(
    private val platformServicesProvider: ReactivePlatformServices
) : PushTokenRepository {

    override fun fetchPushToken(): Single<PushTokenResponse> =
        platformServicesProvider.getPushTokenSource().flatMap { pushTokenSource ->
            pushTokenSource.fetchPushToken()
        }

    /**
     * The flag reaches the source only after the provider emits it; a failed lookup leaves push
     * state untouched.
     */
    override fun setPushEnabled(isEnabled: Boolean): Completable =
        platformServicesProvider.getPushTokenSource().flatMapCompletable { pushTokenSource ->
            pushTokenSource.setPushEnabled(isEnabled)
        }
}
