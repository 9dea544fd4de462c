package ru.dalvoza.order.payment.changeaddress.presentation

import app.delivery3.DeliveryAddress
import ru.dalvoza.domain.cart.CartDeliveryDetails

/**
 * One of the customer's delivery addresses offered for the order: [isCurrent] when it is the one
 * the order goes to now, with the cart's delivery [details] for it (null when they could not be
 * had).
 */
data class ChangeAddressDetails(
    val address: DeliveryAddress,
    val isCurrent: Boolean,
    val details: CartDeliveryDetails?,
)
