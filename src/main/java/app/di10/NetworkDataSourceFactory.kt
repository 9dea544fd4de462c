/*
 * Creates a new DynatraceActionReporter on every get call and passes it the SPayDataContract that
 * contextProvider returns at that moment, so no reporter is cached here.
 */
package app.di10

import app.dynatrace.DynatraceModule
import dagger.internal.Factory
import app.payment2.SPayDataContract
import javax.inject.Provider

internal class DynatraceModule_ProvideDynatraceActionReporterFactory(
    private val module: DynatraceModule,
    private val contextProvider: Provider<SPayDataContract>,
) : Factory<DynatraceActionReporter> {
    override fun get(): DynatraceActionReporter {
        return DynatraceActionReporter(
            dataContract = contextProvider.get(),
        )
    }
}
