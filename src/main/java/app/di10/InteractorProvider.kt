package app.di10

import app.payment2.AuthHandler
import app.payment2.MetricUtil
import modules.FingerprintModule

internal class InteractorProvider : u8.c_2<Any> {

    val module: FingerprintModule
    val sPayRepositoryProvider: P8.a_2<SPayRepository>
    val sPaySdkReducerProvider: P8.a_2<SPaySdkReducer>
    val featuresHandlerProvider: P8.a_2<FeaturesHandler>
    val authHandlerProvider: P8.a_2<AuthHandler>
    val metricUtilProvider: P8.a_2<MetricUtil>

    /**
     * The providers are passed to SPayInitUseCase in this order: repository, reducer, features,
     * auth, then metrics.
     */
    constructor(
        module: FingerprintModule,
        sPayRepositoryProvider: SPayRepositoryProvider,
        sPaySdkReducerProvider: u8.g_2<SPaySdkReducer>,
        featuresHandlerProvider: u8.g_2<FeaturesHandler>,
        authHandlerProvider: u8.g_2<AuthHandler>,
        metricUtilProvider: u8.g_2<MetricUtil>
    ) {
        this.module = module
        this.sPayRepositoryProvider = sPayRepositoryProvider
        this.sPaySdkReducerProvider = sPaySdkReducerProvider
        this.featuresHandlerProvider = featuresHandlerProvider
        this.authHandlerProvider = authHandlerProvider
        this.metricUtilProvider = metricUtilProvider
    }

    /**
     * Each get() builds a new SPayInitUseCase and pulls every dependency from its provider at that
     * moment.
     */
    override fun get(): Any {
        return SPayInitUseCase(sPayRepositoryProvider.get(), sPaySdkReducerProvider.get(), featuresHandlerProvider.get(), authHandlerProvider.get(), metricUtilProvider.get())
    }
}
