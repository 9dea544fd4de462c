/*
 * Holds two factories, and each builds its product afresh on every get call from what its
 * providers return at that moment.
 */
package app.di10

import app.analytics2.EventSink
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore

/**
 * Wraps the SessionStore taken from the provider in a new SPayStorageState.
 */
internal class SPayPaymentModule_ProvideScreenStateFactory(
    private val module: SPayPaymentModule,
    private val sPayStorageProvider: Provider<SessionStore>,
) : Factory<SPayStorageState> {
    override fun get(): SPayStorageState {
        return SPayStorageState(
            sPayStorage = sPayStorageProvider.get(),
        )
    }
}

/**
 * The store and the event sink go to AddressChooseSearchPresenter by position, so their order must
 * match the presenter's constructor parameters.
 */
class PresntenrMofule_ProvideAddressChooseSearchPresenterFactoryFactory(
    private val storageProvider: Provider<AddressChooseSearchStore>,
    private val providerProvider: Provider<EventSink>,
) : Factory<AddressChooseSearchPresenter> {
    override fun get(): AddressChooseSearchPresenter {
        return AddressChooseSearchPresenter(
            storageProvider.get(),
            providerProvider.get(),
        )
    }
}
