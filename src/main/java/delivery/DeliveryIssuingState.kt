package delivery

import app.address.AddressDetails
import ru.dalvoza.domain.order.Address

/** The delivery-address screen's choice (the address and its details), under the name its save button builds it by. */
fun DeliveryIssuingState(address: Address, addressDetails: AddressDetails) = app.delivery3.DeliveryAddress(address, addressDetails)
