package ru.dalvoza.presentation.shops.list

import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop

/**
 * One row of the shops list: the shop and, when the list is shown for a cart, the cart's
 * delivery option at that shop (null otherwise).
 */
data class ShopItem(
    val shop: Shop,
    val deliveryOption: DeliveryOption?,
)
