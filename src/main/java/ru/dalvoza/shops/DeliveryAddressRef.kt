package ru.dalvoza.shops

import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate

/** Which shops the shops screen shows. */
sealed class DeliveryAddressRef {

    /** A cart's shops, by shop id, each with the cart's delivery option there. */
    data class ByMap(val map: Map<String, ShopIdWithDeliveryDate>) : DeliveryAddressRef()

    /** The shops with these ids (all shops when empty). */
    data class ById(val ids: List<String>) : DeliveryAddressRef()
}

/** The cart's delivery option at this shop. */
val ShopIdWithDeliveryDate.option: DeliveryOption?
    get() = shopDeliveryDate
