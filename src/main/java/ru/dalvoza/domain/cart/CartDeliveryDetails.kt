package ru.dalvoza.domain.cart

import org.threeten.bp.LocalDateTime

/**
 * When the cart's goods can be delivered to an address: from [dateTime] on (null when unknown),
 * and the delivery's [price] (0 when the answer names none).
 */
data class CartDeliveryDetails(
    val dateTime: LocalDateTime?,
    val price: Double = 0.0,
)
