package delivery

import app.delivery.target.DeliveryMethod

/**
 * A part of the select-payment screen's delivery block that the seller tapped: a tab or a way of
 * pickup ([Method]: deliver by [method]), or the button choosing the shop, point or address of [method] ([Place]).
 */
sealed interface DeliverySection {
    val method: DeliveryMethod

    data class Method(override val method: DeliveryMethod) : DeliverySection

    data class Place(override val method: DeliveryMethod) : DeliverySection
}
