package ru.dalvoza.data.check

import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.check.CheckedProduct

/**
 * A missing barcode becomes empty. Availability carries only this size and count, and isCover
 * defaults to false.
 */
internal fun CheckProductResponse.toDomain(): CheckedProduct {
    return CheckedProduct(
        checkId = id,
        product = product.toProduct(),
        quantity = ProductQuantity(
            size = size,
            quantity = count
        ),
        barcode = barcode ?: "",
        availability = ProductAvailability(size, count, emptyMap(), emptyMap(), emptyList()),
        isCover = product.options?.cover ?: false
    )
}
