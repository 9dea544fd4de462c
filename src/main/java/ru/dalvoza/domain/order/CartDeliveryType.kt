package ru.dalvoza.domain.order

/**
 * How the goods of a cart reach the customer.
 */
enum class CartDeliveryType {
    DELIVERY,
    PICKUP,
    PICKUP_NOW,
    PICKUP_RETAIL,
}
