package uimodel

import app.address.AddressDetails
import ru.dalvoza.domain.order.Address

/** An address as a screen shows it: the address line and its details (apartment, entrance, floor). */
class AddressUiModel(val location: Address, val details: AddressDetails)
