/*
 * Builds a new SearchDeliveryAddresses on every get(), taking the AddressRepository from its
 * provider at that call.
 */
package ru.dalvoza.domain.order

import app.location2.AddressRepository

class SearchDeliveryAddressesFactory(
    private val addressesDataSource: javax.inject.Provider<AddressRepository>
) : javax.inject.Provider<SearchDeliveryAddresses> {
    override fun get(): SearchDeliveryAddresses =
        SearchDeliveryAddresses(addressesDataSource.get())
}
