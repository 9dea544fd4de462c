/*
 * Turns server order lines into domain OrderItem objects. parseState maps state text to
 * CartProduct.State, and toOrderItem uses it while building the CartProduct, price, actions,
 * barcodes and balances. Absent optional values become empty lists or strings, and an unreadable
 * price becomes 0.0.
 */
package ru.dalvoza.data.order

import app.tasks.Balance
import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.cart.ProductQuantity

/**
 * Matching ignores case, so "collected" and "Collected" both give COLLECTED. Any other text gives
 * null.
 */
fun parseState(state: String) = when {
    "NEW".equals(state, true) -> CartProduct.State.NEW
    "COLLECTING".equals(state, true) -> CartProduct.State.COLLECTING
    "COLLECTED".equals(state, true) -> CartProduct.State.COLLECTED
    "SHIPPING".equals(state, true) -> CartProduct.State.SHIPPING
    "READY".equals(state, true) -> CartProduct.State.READY
    "DONE".equals(state, true) -> CartProduct.State.DONE
    "CANCELED".equals(state, true) -> CartProduct.State.CANCELED
    "EXPIRED".equals(state, true) -> CartProduct.State.EXPIRED
    "UNCOLLECTED".equals(state, true) -> CartProduct.State.UNCOLLECTED
    "UNCOLLECTING".equals(state, true) -> CartProduct.State.UNCOLLECTING
    "RETURNED".equals(state, true) -> CartProduct.State.RETURNED
    "REJECTED".equals(state, true) -> CartProduct.State.REJECTED
    else -> null
}

/**
 * A price of "12.50" becomes 12.5 and "n/a" becomes 0.0. A null orderNumber becomes an empty
 * string, and the item id is reused as the CartProduct id.
 */
internal fun OrderItemDto.toOrderItem() = OrderItem(
    id = id,
    orderNumber = orderNumber.orEmpty(),
    product = CartProduct(
        this.id,
        product.toProduct(),
        // the size from the item data takes precedence over the item's own size
        ProductQuantity(data?.size ?: size, count),
        parseState(state),
        null,
        null
    ),
    price = price.toDoubleOrNull() ?: 0.0,
    // unknown actions are skipped
    actions = actions?.mapNotNull {
        // Matching ignores case, so "return" gives RETURN. A null actions list ends up as an empty
        // list.
        when {
            "RETURN".equals(it, true) -> OrderItem.Action.RETURN
            "REVIEW".equals(it, true) -> OrderItem.Action.REVIEW
            else -> null
        }
    }.orEmpty(),
    barcodes = barcodes.orEmpty(),
    balances = data?.balances?.filterNotNull()?.map {
        // Null balance entries are dropped first, and each remaining entry keeps only its barcode
        // and count.
        Balance("", it.barcode, it.count, null, null)
    }.orEmpty()
)
