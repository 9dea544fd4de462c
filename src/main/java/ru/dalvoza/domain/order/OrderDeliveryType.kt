package ru.dalvoza.domain.order

/**
 * How the goods of an order reach the customer.
 */
enum class OrderDeliveryType {
    DELIVERY,
    COURIER,
    PICKUP,
    PICKUP_NOW,
}
