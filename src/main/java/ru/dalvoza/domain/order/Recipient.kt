package ru.dalvoza.domain.order

/**
 * Who receives an order.
 */
data class Recipient(
    val name: String,
    val email: String,
    val phone: String,
)
