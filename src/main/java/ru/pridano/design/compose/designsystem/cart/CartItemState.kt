package ru.pridano.design.compose.designsystem.cart

import androidx.compose.runtime.Immutable
import message.DeliveryMessage

/**
 * One product line of a cart or an order as a row shows it: the article, the name and the image,
 * the price with the count and size, the old price, the discount and bonus texts, a count of extra
 * labels, the row's [alpha] (dimmed while the order is sent) and its tap.
 */
@Immutable
data class CartItemState(
    val article: DeliveryMessage?,
    val name: String,
    val imageUrl: String?,
    val price: DeliveryMessage,
    val count: Int,
    val size: String?,
    val oldPrice: DeliveryMessage?,
    val discountText: DeliveryMessage?,
    val bonusText: DeliveryMessage?,
    val labelCount: Int?,
    val alpha: Float,
    val onClick: () -> Unit,
)
