/*
 * Use case that fetches remote configuration only for its side effect: the value is discarded, and
 * onErrorComplete swallows every error, so the returned Completable never fails.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.data.common.ValueSource
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class RemoteConfigRefresh(
        private val remoteConfigDataSource: ValueSource
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): Completable {
        return remoteConfigDataSource
                .get()
                .ignoreElement()
                .onErrorComplete()
    }

}
