package addressdetails

import deliveryaddress.ChosenAddress
import ru.dalvoza.domain.order.Address

/** The address as the delivery-address screen shows it: its name. */
fun Address.toAddressDetails(): ChosenAddress = ChosenAddress(name)
