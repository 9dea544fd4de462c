/*
 * Builds an OrderData from a Task. It copies each balance entry into a ProductBalance and maps the
 * data-layer delivery type to the domain one.
 */
package app.delivery2

import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.task.Task

fun Task.toOrderData(): OrderData {
    // Each balance keeps its id, barcode, quantity, price and discount price, passed in that
    // constructor order.
    val balances = balance.map { ProductBalance(it.id, it.barcode, it.quantity, it.price, it.discountPrice) }
    return OrderData(
        id = id,
        orderNumber = orderNumber,
        deliveryType = orderDeliveryType.toOrderDeliveryType(),
        balances = balances,
        cartProduct = orderProduct,
        shop = shop,
        createdDateTime = date,
        type = taskType,
        note = lockedBy,
        reference = rawBalances,
    )
}

/** A pickup in a retail shop is a pickup; an unknown kind gives none. */
private fun DeliveryType.toOrderDeliveryType(): OrderDeliveryType? = when (this) {
    // The when has no else branch, so adding a DeliveryType constant stops this from compiling
    // until the new constant is mapped.
    DeliveryType.DELIVERY -> OrderDeliveryType.DELIVERY
    DeliveryType.PICKUP, DeliveryType.PICKUP_RETAIL -> OrderDeliveryType.PICKUP
    DeliveryType.PICKUP_NOW -> OrderDeliveryType.PICKUP_NOW
    DeliveryType.UNKNOWN -> null
}
