package ru.dalvoza.domain.delivery

/**
 * The goods cannot be delivered to the chosen address.
 */
class DeliveryImpossibleException : RuntimeException("Delivery is impossible")
