package app.delivery.target

import delivery.DeliveryOption
import message.DeliveryMessage

/** The delivery block of the select-payment screen: its message, if any, and the option chosen. */
data class DeliveryBlock(val deliveryMessage: DeliveryMessage?, val delivery: DeliveryOption) {
    /** What the block says is wrong with the delivery method (its message), null: nothing. */
    val deliveryMethod: DeliveryMessage? get() = deliveryMessage
}
