package app.di10

import app.payment2.DataContractInteractor
import app.payment2.AuthHandler
import app.payment2.SPayDataContract
import unit.DataContractModule

internal class DataContractProvider : u8.c_2<Any> {

    val module: DataContractModule
    val dataContractProvider: P8.a_2<SPayDataContract>
    val sPayStorageProvider: P8.a_2<SPayStorage>
    val featuresHandlerProvider: P8.a_2<FeaturesHandler>
    val authHandlerProvider: P8.a_2<AuthHandler>

    constructor(
        module: DataContractModule,
        dataContractProvider: u8.g_2<SPayDataContract>,
        sPayStorageProvider: P8.a_2<SPayStorage>,
        featuresHandlerProvider: u8.g_2<FeaturesHandler>,
        authHandlerProvider: u8.g_2<AuthHandler>
    ) {
        this.module = module
        this.dataContractProvider = dataContractProvider
        this.sPayStorageProvider = sPayStorageProvider
        this.featuresHandlerProvider = featuresHandlerProvider
        this.authHandlerProvider = authHandlerProvider
    }

    /**
     * Each get() builds a new DataContractInteractor from the current data contract, storage,
     * features and auth values, in that argument order.
     */
    override fun get(): Any {
        return DataContractInteractor(dataContractProvider.get(), sPayStorageProvider.get(), featuresHandlerProvider.get(), authHandlerProvider.get())
    }
}
