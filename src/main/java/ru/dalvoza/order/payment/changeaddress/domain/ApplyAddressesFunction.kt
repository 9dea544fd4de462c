/*
 * On a successful address load, dispatches a Loaded message carrying the Ready state with the
 * whole details list, then publishes the Loaded action through the same executor.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory

import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressDetails

internal class ApplyAddressesFunction(private val executor: ChangeAddressStoreFactory.ExecutorImpl)
    : (List<ChangeAddressDetails>) -> Unit
{
    override fun invoke(addressDetails: List<ChangeAddressDetails>) {
        executor.dispatch(ChangeAddressStoreFactory.ChangeAddressMessage.Loaded(ChangeAddressStore.ChangeAddressState.Ready(addressDetails)))
        executor.publish(ChangeAddressStoreFactory.ChangeAddressAction.Loaded)
    }
}
