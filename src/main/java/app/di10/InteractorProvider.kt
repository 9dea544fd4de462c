/*
 * Dagger factory that returns a new SPayInitUseCase on each get() call. It wires in the
 * repository, reducer, features handler, auth handler and metric util from their providers.
 */
package app.di10

import app.payment2.AuthHandler
import app.payment2.MetricUtil
import modules.FingerprintModule

internal class InteractorProvider : dagger.internal.Factory<Any> {

    val module: FingerprintModule
    val sPayRepositoryProvider: javax.inject.Provider<SPayRepository>
    val sPaySdkReducerProvider: javax.inject.Provider<SPaySdkReducer>
    val featuresHandlerProvider: javax.inject.Provider<FeaturesHandler>
    val authHandlerProvider: javax.inject.Provider<AuthHandler>
    val metricUtilProvider: javax.inject.Provider<MetricUtil>

    /**
     * The repository arrives as a concrete SPayRepositoryProvider but is held only as a
     * javax.inject.Provider<SPayRepository>.
     */
    constructor(
        module: FingerprintModule,
        sPayRepositoryProvider: SPayRepositoryProvider,
        sPaySdkReducerProvider: dagger.internal.Provider<SPaySdkReducer>,
        featuresHandlerProvider: dagger.internal.Provider<FeaturesHandler>,
        authHandlerProvider: dagger.internal.Provider<AuthHandler>,
        metricUtilProvider: dagger.internal.Provider<MetricUtil>
    ) {
        this.module = module
        this.sPayRepositoryProvider = sPayRepositoryProvider
        this.sPaySdkReducerProvider = sPaySdkReducerProvider
        this.featuresHandlerProvider = featuresHandlerProvider
        this.authHandlerProvider = authHandlerProvider
        this.metricUtilProvider = metricUtilProvider
    }

    override fun get(): Any {
        // Providers are resolved left to right in the constructor order of SPayInitUseCase. The
        // result is typed Any, so callers must cast it.
        return SPayInitUseCase(sPayRepositoryProvider.get(), sPaySdkReducerProvider.get(), featuresHandlerProvider.get(), authHandlerProvider.get(), metricUtilProvider.get())
    }
}
