/*
 * Maps an order line to the domain OrderProduct, reading the lateinit state and productDetail, so
 * both must be present.
 */
package app.delivery.dto

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.data.task.toCancelReason
import ru.dalvoza.domain.delivery.OrderProduct

internal fun OrderItem2.toOrderProduct(): OrderProduct {
    // Only CANCELED, ignoring case, is recognised; every other state becomes READY.
    val state = if (state.equals("CANCELED", ignoreCase = true)) {
        OrderProduct.State.CANCELED
    } else {
        OrderProduct.State.READY
    }
    // An unparsable price string becomes 0.0.
    val price = productDetail.price.toDoubleOrNull() ?: 0.0
    val images = productDetail.images?.map {
        it.toDomain()
    } ?: emptyList()
    // Each barcode is repeated as many times as its balance count (one if unset)
    val barcodes = productData?.balances.orEmpty()
        .filter { it.barcode != null }
        .flatMap { balance ->
            (0 until (balance.count ?: 1)).map { balance.barcode!! }
        }
    val cancelReason = cancelReason?.let {
        it.toCancelReason()
    }
    return OrderProduct(
        id = productDetail.id,
        name = productDetail.name,
        state = state,
        article = productDetail.article,
        count = count,
        price = price,
        size = productData?.size,
        images = images,
        barcodes = barcodes,
        cancelReason = cancelReason,
        cancelComment = cancelComment ?: ""
    )
}
