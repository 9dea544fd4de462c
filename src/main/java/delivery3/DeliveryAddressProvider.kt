/*
 * Exposes the delivery address presenter that a built component supplies.
 */
package delivery3

import ru.dalvoza.presentation.delivery.DeliveryAddressPresenter

interface DeliveryAddressProvider {
    val deliveryAddressPresenter: DeliveryAddressPresenter
}
