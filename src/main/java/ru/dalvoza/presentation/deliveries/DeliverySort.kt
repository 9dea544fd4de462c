package ru.dalvoza.presentation.deliveries

/**
 * Which stage a delivery is shown under on the deliveries and delivery-details screens.
 *
 * The presenters also call DeliverySort.of(state, orderState, kind) and
 * DeliverySort.DeliverySortHelper.sortFor(state, orderState, pickupCode), which map a delivery's
 * states onto these values; that mapping is not known yet and is not written here.
 */
enum class DeliverySort {
    NEW,
    IN_COLLECTION,
    DELIVERY,
    DELIVERED,
    RETURNED,
    CANCELED,
}
