/*
 * Returns one entry per shop id found in either map, each id once. Shops in pickupNow get
 * DeliveryNone; the others get a DeliveryDate from their comment, or null when they have none.
 */
package ru.dalvoza.domain.cart

fun diffCartItems(
        pickup: Map<String, ShopIdWithComment>,
        pickupNow: Map<String, ShopIdWithComment>,
): List<ShopIdWithDeliveryDate> =
        (pickupNow.keys + pickup.keys).map { shopId ->
            val deliveryOption =
                    if (shopId in pickupNow) DeliveryOption.DeliveryNone
                    else pickup[shopId]?.comment?.let { DeliveryOption.DeliveryDate(it) }
            ShopIdWithDeliveryDate(shopId, deliveryOption)
        }
