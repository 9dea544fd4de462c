/*
 * Builds GetWebHost instances for dependency injection. Each get call makes a new GetWebHost from
 * whatever the two providers hand out at that moment. The create function in the companion only
 * wraps the constructor.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import server.ServerDataSource

class GetWebHostFactory(
    dispatchers: dagger.internal.Provider<RxHolder>,
    serverDataSource: dagger.internal.Provider<ServerDataSource>
) : Factory<GetWebHost> {
    private val dispatchers: Provider<RxHolder> = dispatchers
    private val serverDataSource: Provider<ServerDataSource> = serverDataSource

    override fun get(): GetWebHost {
        // Both providers are queried on every call, so scoping is decided by whoever supplies
        // them.
        return GetWebHost(dispatchers.get(), serverDataSource.get())
    }

    companion object {
        fun create(dispatchers: dagger.internal.Provider<RxHolder>,
                   serverDataSource: dagger.internal.Provider<ServerDataSource>): GetWebHostFactory {
            return GetWebHostFactory(dispatchers, serverDataSource)
        }
    }

}
