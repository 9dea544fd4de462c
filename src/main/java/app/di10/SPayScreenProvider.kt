/*
 * Provider that assembles a new screen factory on each get, resolving repository, data contract,
 * storage and interactor from their providers in that order.
 */
package app.di10

import app.payment2.OrderScreenInteractor
import app.payment2.SPayDataContract
import app.payment2.SPayScreenFactory
import modules.SPayModule

internal class SPayScreenProvider(
    private val module: SPayModule,
    private val sPayRepositoryProvider: javax.inject.Provider<SpayApi>,
    private val sPayDataContractProvider: javax.inject.Provider<SPayDataContract>,
    private val sPayStorageProvider: javax.inject.Provider<SessionStore>,
    private val sPayInteractorProvider: javax.inject.Provider<OrderScreenInteractor>
) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return SPayScreenFactory(
            sPayRepositoryProvider.get(),
            sPayDataContractProvider.get(),
            sPayStorageProvider.get(),
            sPayInteractorProvider.get()
        )
    }
}
