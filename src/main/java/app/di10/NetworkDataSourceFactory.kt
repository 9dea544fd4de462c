package app.di10

import android.content.Context
import app.dynatrace.DynatraceModule
import dagger.internal.Factory
import app.payment2.SPayDataContract
import javax.inject.Provider
import json.JsonSerializer

/**
 * The contextProvider name notwithstanding, it supplies SPayDataContract, the reporter's only
 * dependency.
 */
class DynatraceModule_ProvideDynatraceActionReporterFactory(
    private val module: DynatraceModule,
    private val contextProvider: Provider<SPayDataContract>,
) : Factory<DynatraceActionReporter> {
    override fun get(): DynatraceActionReporter {
        return DynatraceActionReporter(
            sPayDataContract = contextProvider.get(),
        )
    }
}

class ServerModule_ProvideNetworkClientFactory(
    private val contextProvider: Provider<Context>,
    private val module: Provider<JsonSerializer>,
) : Factory<ru.dalvoza.data.network.NetworkClient2> {
    override fun get(): ru.dalvoza.data.network.NetworkClient2 {
        // Each call builds a new client, resolving both the Context and the JsonSerializer at that
        // moment.
        return ru.dalvoza.data.network.NetworkClient2(
            context = contextProvider.get(),
            jsonSerializer = module.get(),
        )
    }
}
