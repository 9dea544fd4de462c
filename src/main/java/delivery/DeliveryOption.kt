package delivery

import app.delivery.target.CourierInfo
import app.delivery.target.PickupInfo
import ru.dalvoza.domain.shop.Shop

/**
 * The way of delivery shown on the select-payment screen. [Pickup]: in a shop or at a pickup point
 * ([Pickup.place]); [Courier]: to an address. Each tells whether it may be chosen for the cart and
 * whether delivery is offered at all.
 */
sealed interface DeliveryOption {

    data class Pickup(
        val isAvailable: Boolean,
        val isDeliveryAvailable: Boolean,
        val place: Place,
    ) : DeliveryOption {

        sealed interface Place {
            /** A shop ([shop] null: none chosen or not loaded) and its goods' availability there. */
            data class Store(
                val shop: Shop?,
                val availability: ru.dalvoza.domain.cart.DeliveryOption?,
            ) : Place

            /** A pickup point, null until one is chosen. */
            data class Point(val info: PickupInfo?) : Place
        }
    }

    data class Courier(val isDeliveryAvailable: Boolean, val info: CourierInfo?) : DeliveryOption
}
