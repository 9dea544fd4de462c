package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import message.DeliveryMessage

/**
 * The package scanner's texts: `messages[R.string.x, arg]` is the string resource with its
 * format arguments, resolved by the scanner screen.
 */
class PushMessage {
    operator fun get(resId: Int, vararg args: Any): DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(resId, args)
}
