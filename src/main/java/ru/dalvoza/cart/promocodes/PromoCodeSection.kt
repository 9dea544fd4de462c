package ru.dalvoza.cart.promocodes

import message.DeliveryMessage

/**
 * The checkout's promo codes: the [items] shown (the first three while [isCollapsed]), the text
 * of the button that shows the rest, and the actions to enter a code and to expand the list.
 */
data class PromoCodeSection(
    val items: List<PromoCodeItem>,
    val showAllText: DeliveryMessage,
    val isCollapsed: Boolean,
    val onApplyClick: () -> Unit,
    val onExpandClick: () -> Unit,
)
