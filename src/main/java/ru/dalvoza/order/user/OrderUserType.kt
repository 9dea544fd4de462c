package ru.dalvoza.order.user

/**
 * Who places an order: the customer themselves, or a seller for a customer at the till.
 */
enum class OrderUserType {
    CUSTOMER,
    SELLER
}
