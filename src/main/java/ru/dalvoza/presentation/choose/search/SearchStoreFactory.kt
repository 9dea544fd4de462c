/*
 * Resolves the address search store lazily for Dagger: the six providers are held unread, and each
 * get call reads all of them and passes their values to a new AddressChooseSearchStore.
 */
package ru.dalvoza.presentation.choose.search

import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.order.SearchDeliveryAddresses
import tiles.TileSource

/** Builds the address search's store from its six sources, in its constructor's order. */
class SearchStoreFactory(
    private val suggestions: Provider<TileSource>,
    private val schedulers: Provider<SchedulerProvider>,
    private val mediator: Provider<AddressChooseEventsMediator>,
    private val searchDeliveryAddresses: Provider<SearchDeliveryAddresses>,
    private val addressHolder: Provider<AddressHolder>,
    private val userUseCase: Provider<UserUseCase>,
) : dagger.internal.Factory<AddressChooseSearchStore> {
    /**
     * Nothing is cached here, so each get call constructs another store; if callers need one
     * shared store, they must scope or keep it themselves.
     */
    override fun get(): AddressChooseSearchStore = AddressChooseSearchStore(
        suggestions.get(),
        schedulers.get(),
        mediator.get(),
        searchDeliveryAddresses.get(),
        addressHolder.get(),
        userUseCase.get(),
    )
}
