package app.delivery2

import orderproduct.toProduct2
import ru.dalvoza.domain.delivery.Delivery

/**
 * Only products are converted, via toProduct2; paymentOptions fills availablePaymentOptions and
 * the rest pass through unchanged.
 */
fun Delivery.toDeliveryDetails(): DeliveryDetails {
    return DeliveryDetails(
        id = id,
        state = state,
        order = order,
        deliveryAddress = deliveryAddress,
        comment = comment,
        shop = shop,
        pickupCode = pickupCode,
        products = products.map { it.toProduct2() },
        availablePaymentOptions = paymentOptions,
        totalAmount = totalAmount,
        deliveryFee = deliveryFee,
        actions = actions
    )
}
