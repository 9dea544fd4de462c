/*
 * Resolves a free-text address query into a single FullAddressInfo through the address
 * repository's Rx lookup.
 */
package ru.dalvoza.domain.order

import app.location2.AddressRepository
import io.reactivex.Single

class SearchDeliveryAddresses(
    private val addressesDataSource: AddressRepository
) : usecase.UseCase<SearchDeliveryAddresses.SearchDeliveryAddressesParams, Single<FullAddressInfo>>(0) {

    class SearchDeliveryAddressesParams(val query: String)

    override fun execute(params: SearchDeliveryAddressesParams): Single<FullAddressInfo> {
        val query = params.query
        /**
         * Yields one resolved address rather than a list, and repository errors reach the
         * subscriber as they are.
         */
        return addressesDataSource.getAddressDetailsRx(query)
    }
}
