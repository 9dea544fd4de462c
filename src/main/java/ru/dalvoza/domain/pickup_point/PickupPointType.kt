package ru.dalvoza.domain.pickup_point

/**
 * Kind of a place where a customer picks up an order.
 */
enum class PickupPointType {
    PICKUP_POINT,
    PARCEL_LOCKER,
}
