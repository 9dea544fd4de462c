package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * Where the address-choose screen starts: the address given to it, the user's location or the
 * user's region, depending on the screen's strategy. Empty when there is none.
 */
interface AddressFactory {
    fun create(): Maybe<FullAddressInfo>
}
