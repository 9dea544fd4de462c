package ru.dalvoza.domain.product

import kotlin.math.roundToInt
import ru.dalvoza.domain.catalog.Product

/**
 * The product's regular price as a ProductPrice. The catalog product carries one price for all
 * sizes, so [size] does not change it; the percent is the product's own discount, or worked out
 * from the two prices when the back end sent none.
 */
fun Product.getPrice(@Suppress("UNUSED_PARAMETER") size: String?): ProductPrice {
    val percent = discountPercent?.roundToInt()
        ?: if (oldPrice > price && oldPrice > 0.0) (100 - price / oldPrice * 100).roundToInt() else 0
    return ProductPrice(finalPrice = price, originPrice = oldPrice, percent = percent, priceDiscount = null)
}
