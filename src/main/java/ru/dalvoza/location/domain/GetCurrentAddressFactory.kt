/*
 * Supplies GetCurrentAddress for injection, building a new use case on each get from what the two
 * stored providers return at that moment.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.geocoder.domain.ReverseGeocode

class GetCurrentAddressFactory(
    getCurrentLocation: Provider<GetCurrentLocation>,
    reverseGeocode: Provider<ReverseGeocode>
) : Factory<GetCurrentAddress> {
    /**
     * Both fields keep the dagger providers under the javax.inject Provider type, which needs no
     * cast.
     */
    private val getCurrentLocation: javax.inject.Provider<GetCurrentLocation> = getCurrentLocation
    private val reverseGeocode: javax.inject.Provider<ReverseGeocode> = reverseGeocode

    override fun get(): GetCurrentAddress {
        return GetCurrentAddress(getCurrentLocation.get(), reverseGeocode.get())
    }
}
