/*
 * Dagger factory that builds a fresh AddressSearch on each get call, taking the repository from
 * its provider then.
 */
package ru.dalvoza.geocoder.domain

import app.location2.AddressRepository as AddressesDataSource
import dagger.internal.Factory
import javax.inject.Provider

class AddressSearchFactory(private val addressesDataSource: Provider<AddressesDataSource>) :
    Factory<AddressSearch> {
    public override fun `get`(): AddressSearch {
        return AddressSearch(this.addressesDataSource.get())
    }
}
