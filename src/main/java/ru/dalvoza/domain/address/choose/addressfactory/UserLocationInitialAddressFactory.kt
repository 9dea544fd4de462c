package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentLocation

/** Starts the address choice at the user's location: the device's position, geocoded to an address. */
class UserLocationInitialAddressFactory(
    private val getCurrentLocation: GetCurrentLocation,
    private val reverseGeocode: ReverseGeocode,
) : AddressFactory {

    override fun create(): Maybe<FullAddressInfo> =
        getCurrentLocation.execute(NoParams).flatMap { reverseGeocode.execute(it) }.toMaybe()
}
