/*
 * An RxJava Action that, when run, posts an AddressSelected filter action carrying the fixed
 * address to the store's events mediator.
 */
package ru.dalvoza.presentation.choose.search

import action.FilterAction
import ru.dalvoza.domain.order.FullAddressInfo

class AddressSelectRunnable(
    val store: AddressChooseSearchStore,
    val address: FullAddressInfo
) : io.reactivex.functions.Action {

    override fun run() {
        store.eventsMediator.post(FilterAction.AddressSelected(address))
    }
}
