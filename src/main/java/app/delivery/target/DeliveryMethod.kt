package app.delivery.target

/**
 * How the order of the select-payment screen reaches the customer: by courier, at a pickup point,
 * or in a shop.
 */
sealed interface DeliveryMethod {
    data object Courier : DeliveryMethod
    data object PickupPoint : DeliveryMethod
    data object Store : DeliveryMethod
}
