/*
 * Dagger factory that builds a new DataContractInteractor on every get() call from four injected
 * providers, with the module held alongside them.
 */
package app.di10

import app.payment2.DataContractInteractor
import app.payment2.AuthHandler
import app.payment2.SPayDataContract
import unit.DataContractModule

internal class DataContractProvider : dagger.internal.Factory<Any> {

    val module: DataContractModule
    val dataContractProvider: javax.inject.Provider<SPayDataContract>
    val sPayStorageProvider: javax.inject.Provider<SPayStorage>
    val featuresHandlerProvider: javax.inject.Provider<FeaturesHandler>
    val authHandlerProvider: javax.inject.Provider<AuthHandler>

    constructor(
        module: DataContractModule,
        dataContractProvider: dagger.internal.Provider<SPayDataContract>,
        sPayStorageProvider: javax.inject.Provider<SPayStorage>,
        featuresHandlerProvider: dagger.internal.Provider<FeaturesHandler>,
        authHandlerProvider: dagger.internal.Provider<AuthHandler>
    ) {
        this.module = module
        this.dataContractProvider = dataContractProvider
        this.sPayStorageProvider = sPayStorageProvider
        this.featuresHandlerProvider = featuresHandlerProvider
        this.authHandlerProvider = authHandlerProvider
    }

    override fun get(): Any {
        // Each get() resolves all four providers in argument order: contract, storage, features,
        // then auth. It returns the interactor typed as Any, so callers must cast it, and no
        // instance is cached here.
        return DataContractInteractor(dataContractProvider.get(), sPayStorageProvider.get(), featuresHandlerProvider.get(), authHandlerProvider.get())
    }
}
