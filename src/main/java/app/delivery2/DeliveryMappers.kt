package app.delivery2

import products.toProduct
import ru.dalvoza.domain.delivery.Delivery

/**
 * Only products are converted, via toProduct; the other fields of the delivery are copied in
 * order (pickupPoint to deliveryAddress, courierComment to comment, and so on).
 */
fun Delivery.toDeliveryDetails(): DeliveryDetails {
    return DeliveryDetails(
        id = id,
        state = state,
        order = order,
        deliveryAddress = pickupPoint,
        comment = courierComment,
        shop = shop,
        pickupCode = childDeliveryId,
        products = orderProducts.map { it.toProduct() },
        availablePaymentOptions = paymentOptions,
        totalAmount = total,
        deliveryFee = pay,
        actions = availableActions
    )
}
