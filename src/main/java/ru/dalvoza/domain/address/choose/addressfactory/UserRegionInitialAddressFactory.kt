package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.geocoder.domain.ReverseGeocode

/** Starts the address choice in the user's region: the region's centre, geocoded to an address. */
class UserRegionInitialAddressFactory(
    private val userUseCase: UserUseCase,
    private val reverseGeocode: ReverseGeocode,
) : AddressFactory {

    override fun create(): Maybe<FullAddressInfo> =
        userUseCase.getUser().flatMap { reverseGeocode.execute(it.location) }.toMaybe()
}
