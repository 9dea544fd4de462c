/*
 * Reads the server config on the RxHolder io dispatcher and emits its webHost as an RxJava Single.
 */
package ru.dalvoza.presentation.referral

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import server.ServerDataSource

class GetWebHost(private val dispatchers: RxHolder, val serverDataSource: ServerDataSource) {
    operator fun invoke(): Single<String> {
        // Each subscription starts a new fetch; nothing is cached.
        return rxSingle(dispatchers.io) {
            serverDataSource.fetchConfig().webHost
        }
    }
}
