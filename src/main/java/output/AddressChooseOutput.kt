package output

import ru.dalvoza.domain.order.FullAddressInfo

/** What the address search hands on: an address the user confirmed. */
sealed class AddressChooseOutput {
    data class AddressConfirmed(val address: FullAddressInfo) : AddressChooseOutput()
}
