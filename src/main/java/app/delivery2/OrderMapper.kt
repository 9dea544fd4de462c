package app.delivery2

import ru.dalvoza.domain.task.Task

fun Task.toOrderData(): OrderData {
    // Builds a new list of ProductBalance in the same order, passing the five values positionally.
    val balances = balances.map { ProductBalance(it.id, it.barcode, it.quantity, it.price, it.discountPrice) }
    // Every other field is passed through as is, with no conversion.
    return OrderData(
        id = id,
        orderNumber = orderNumber,
        deliveryType = deliveryType,
        balances = balances,
        cartProduct = cartProduct,
        shop = shop,
        createdDateTime = createdDateTime,
        type = type,
        note = note,
        reference = reference,
    )
}
