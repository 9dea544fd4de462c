package ru.dalvoza.data.check

import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.check.CheckedProduct

/**
 * A missing barcode becomes empty. Availability carries only this size and count, and the
 * product counts as in stock while the count is above zero.
 */
internal fun CheckProductResponse.toDomain(): CheckedProduct {
    return CheckedProduct(
        id = id,
        product = product.toProduct(),
        sizeQuantity = ProductQuantity(
            size = size,
            count = count
        ),
        barcode = barcode ?: "",
        productAvailability = ProductAvailability(size, count, emptyMap(), emptyMap(), emptyList()),
        inStock = count > 0
    )
}
