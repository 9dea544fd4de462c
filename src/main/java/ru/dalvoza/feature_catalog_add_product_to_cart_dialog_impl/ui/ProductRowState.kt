package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import ru.dalvoza.domain.catalog.Product

/** The product line of the add-to-cart dialog: [price] to pay and, when discounted, the [oldPrice]. */
data class ProductRowState(
    val product: Product,
    val price: Double,
    val oldPrice: OldPrice?,
    /** The scale of the row's height in the sheet (1: as laid out). */
    val itemHeight: Float = 1f,
)

/** The price before the discount, in [currency], and the [discount] in percent. */
data class OldPrice(val value: Double, val currency: String, val discount: Int = 0) {
    /** The screen-state mapper's form: the price and the discount, no currency. */
    constructor(value: Double, discount: Int) : this(value, "", discount)
}

/** The product line under the screen-state mapper's names. */
typealias ProductUi = ProductRowState
typealias PriceUi = OldPrice
