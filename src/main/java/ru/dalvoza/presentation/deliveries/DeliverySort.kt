package ru.dalvoza.presentation.deliveries

import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryOrder

/**
 * Which stage a delivery is shown under on the deliveries and delivery-details screens.
 */
enum class DeliverySort {
    NEW,
    IN_COLLECTION,
    DELIVERY,
    DELIVERED,
    RETURNED,
    CANCELED;

    companion object {
        /**
         * The stage of a delivery from its own state, its order's state and its pickup code. The
         * rule is worked out from the state models: a cancelled delivery or order is CANCELED, a
         * rejected one RETURNED, a delivered one (or a done order) DELIVERED, one the courier has
         * picked up DELIVERY; a ready delivery is NEW once its pickup code is issued, and
         * IN_COLLECTION while the order is still being collected (no pickup code yet).
         */
        fun of(state: Delivery.State, orderState: DeliveryOrder.State, pickupCode: String?): DeliverySort =
            when (state) {
                Delivery.State.CANCELED -> CANCELED
                Delivery.State.REJECTED -> RETURNED
                Delivery.State.DELIVERED -> DELIVERED
                Delivery.State.PICKUP -> DELIVERY
                Delivery.State.READY -> when (orderState) {
                    DeliveryOrder.State.CANCELED -> CANCELED
                    DeliveryOrder.State.DONE -> DELIVERED
                    DeliveryOrder.State.READY -> if (pickupCode == null) IN_COLLECTION else NEW
                }
            }
    }

    /** The same rule as [DeliverySort.of], under the name the details screen uses. */
    object DeliverySortHelper {
        fun sortFor(state: Delivery.State, orderState: DeliveryOrder.State, pickupCode: String?): DeliverySort =
            DeliverySort.of(state, orderState, pickupCode)
    }
}
