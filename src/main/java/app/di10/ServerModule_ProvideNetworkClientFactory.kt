/*
 * Builds a new NetworkClient2 on every get(), taking the current Context and JsonSerializer from
 * their providers and passing both as named arguments, so the order of the arguments does not
 * matter.
 */
package app.di10

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import json.JsonSerializer

class ServerModule_ProvideNetworkClientFactory(
    private val contextProvider: Provider<Context>,
    private val module: Provider<JsonSerializer>,
) : Factory<ru.dalvoza.data.network.NetworkClient2> {
    override fun get(): ru.dalvoza.data.network.NetworkClient2 {
        return ru.dalvoza.data.network.NetworkClient2(
            context = contextProvider.get(),
            jsonSerializer = module.get(),
        )
    }
}
