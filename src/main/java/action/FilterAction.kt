package action

import ru.dalvoza.domain.order.FullAddressInfo

/** An event posted to the address-choose screens: an address was selected. */
sealed class FilterAction {
    data class AddressSelected(val address: FullAddressInfo) : FilterAction()
}
