/*
 * Builds an SPayViewModelFactory on each get call from the session store, data contract and metric
 * util that the providers return at that moment. Arguments are passed by name, so renaming a
 * constructor parameter of SPayViewModelFactory breaks this call at compile time.
 */
package app.di10

import dagger.internal.Factory
import app.payment2.MetricUtil
import app.payment2.SPayDataContract
import app.di10.SPayViewModelFactory
import javax.inject.Provider
import app.spaymodule.SPayModule

class SPayViewModelFactory_Factory(
    private val module: SPayModule,
    private val sPayStorageProvider: Provider<SessionStore>,
    private val sPayDataContractProvider: Provider<SPayDataContract>,
    private val metricUtilProvider: Provider<MetricUtil>,
) : Factory<SPayViewModelFactory> {
    override fun get(): SPayViewModelFactory {
        return SPayViewModelFactory(
            sPayStorage = sPayStorageProvider.get(),
            sPayDataContract = sPayDataContractProvider.get(),
            metricUtil = metricUtilProvider.get(),
        )
    }
}
