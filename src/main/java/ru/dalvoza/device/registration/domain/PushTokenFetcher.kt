/*
 * Use case that triggers a push token fetch from the token data source and passes its completion
 * or error through unchanged.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import db.PushTokenDataSource
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class PushTokenFetcher(
        private val pushTokenDataSource: PushTokenDataSource
) : UseCase<NoParams>() {
    override fun execute(params: NoParams): Completable = pushTokenDataSource.fetchPushToken()
}
