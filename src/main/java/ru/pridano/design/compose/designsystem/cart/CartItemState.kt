package ru.pridano.design.compose.designsystem.cart

import message.DeliveryMessage

/**
 * One product row of a cart or an order: its texts as shown ([oldPrice] only when it is above
 * [price]), [count] items in [size], the stock left ([availableCount], null: not shown), the row's
 * [alpha] and what tapping it does.
 */
data class CartItemState(
    val article: DeliveryMessage?,
    val name: String,
    val imageUrl: String?,
    val price: DeliveryMessage,
    val count: Int,
    val size: String?,
    val oldPrice: DeliveryMessage?,
    val promoText: DeliveryMessage?,
    val bonusesText: DeliveryMessage?,
    val availableCount: Int?,
    val alpha: Float,
    val onClick: () -> Unit,
)
