package ru.dalvoza.domain.cart

import org.threeten.bp.LocalDateTime

/** When the cart's goods can be delivered to an address: from [dateTime] on (null when unknown). */
data class CartDeliveryDetails(
    val dateTime: LocalDateTime?,
)
