package app.delivery.target

/**
 * How the order of the select-payment screen reaches the customer: by courier, at a pickup point,
 * or in a shop.
 */
sealed interface DeliveryMethod {
    data object Courier : DeliveryMethod
    data object PickupPoint : DeliveryMethod
    data object Store : DeliveryMethod

    companion object {
        /** The delivery tab's name for delivery to a pickup point. */
        val Pickup: DeliveryMethod get() = PickupPoint
    }
}
