package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.domain.order.SearchDeliveryAddresses

/**
 * Starts the address choice at the address handed to the screen: its full details, looked up by
 * the address's name.
 */
class ValueFullInitialAddressFactory(
    private val address: Address,
    private val searchDeliveryAddresses: SearchDeliveryAddresses,
) : AddressFactory {

    override fun create(): Maybe<FullAddressInfo> =
        searchDeliveryAddresses.execute(SearchDeliveryAddresses.SearchDeliveryAddressesParams(address.name))
            .toMaybe()

    interface Factory {
        fun create(address: Address): ValueFullInitialAddressFactory
    }
}
