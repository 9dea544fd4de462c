package db

import app.push.PushTokenRepository
import app.push.PushTokenResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The domain's view of the device's push token: both calls ask the platform's token repository
 * for the current token.
 */
class PushTokenDomainRepo(
    private val pushTokenRepository: PushTokenRepository,
) : PushTokenDataSource {

    /** Fetches the token and completes when it is there; the token itself is dropped. */
    override fun fetchPushToken(): Completable = pushTokenRepository.fetchPushToken().ignoreElement()

    override fun getPushToken(): Single<PushTokenResponse> = pushTokenRepository.fetchPushToken()
}
